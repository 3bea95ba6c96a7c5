/*
 * Exposes the settings of one welcome screen by reading the Builder it wraps. The getters read the
 * builder on every call, so changes made to the builder after construction are still seen. The
 * Builder collects pages with their resolved background colours, the theme, the exit animation and
 * the skip flag. Several getters return fixed values instead of builder settings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

/**
 * Settings of one welcome screen, made by Builder. Next and Done are shown, Previous is hidden and
 * the pages run left to right.
 */
public class WelcomeConfig {

    private final Builder builder;

    public WelcomeConfig(Builder builder) {
        this.builder = builder;
    }

    public Context getContext() {
        return builder.context;
    }

    public PageBindingList getPages() {
        return builder.pages;
    }

    /**
     * The number of slides added, not counting the blank page that follows them when skip is on.
     */
    public int getPageCount() {
        return builder.pages.size();
    }

    public int getThemeStyle() {
        return builder.themeStyle;
    }

    public int getExitAnimation() {
        return builder.exitAnimation;
    }

    public boolean isSkipEnabled() {
        return builder.skipEnabled;
    }

    /**
     * Swiping past the last slide onto the blank page fades the screen out, so only with skip on.
     */
    public boolean isFadeEnabled() {
        return builder.skipEnabled;
    }

    /**
     * The index of the blank page after the last slide.
     */
    public int getFadePage() {
        return getPageCount();
    }

    public boolean isReversed() {
        return false;
    }

    public boolean isSubtitleShown() {
        return true;
    }

    public boolean isButtonShown() {
        return false;
    }

    public boolean isTitleHidden() {
        return false;
    }

    public String getTitleTypeface() {
        return "";
    }

    public String getDotTypeface() {
        return "";
    }

    public static class Builder {

        /**
         * Kept to resolve colour resources in addPage.
         */
        private final Context context;
        private final PageBindingList pages = new PageBindingList();
        /**
         * Both ints stay 0 when their setters are never called. WelcomeActivity passes them on as
         * they are, and exitAnimation 0 means no exit animation in overridePendingTransition.
         */
        private int themeStyle = 0;
        private int exitAnimation = 0;
        /**
         * Off by default, which means no blank page, no fade, and back steps to the previous page.
         */
        private boolean skipEnabled = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * colorRes is a colour resource, resolved now for the page's background.
         */
        public Builder addPage(FragmentFactory factory, int colorRes) {
            // The colour is resolved once, here, into an int. A later theme or configuration
            // change does not update pages already added.
            pages.add(new PageBinding(factory,
                    new ColorValue(ContextCompat.getColor(context, colorRes), Color.GRAY)));
            return this;
        }

        /**
         * The theme style WelcomeActivity applies.
         */
        public Builder setThemeStyle(int themeStyle) {
            this.themeStyle = themeStyle;
            return this;
        }

        /**
         * The animation played when the screen finishes.
         */
        public Builder setExitAnimation(int exitAnimation) {
            this.exitAnimation = exitAnimation;
            return this;
        }

        public Builder setSkipEnabled(boolean skipEnabled) {
            this.skipEnabled = skipEnabled;
            return this;
        }
    }
}
