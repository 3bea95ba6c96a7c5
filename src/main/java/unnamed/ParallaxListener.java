/*
 * Fades a view as the pager nears the configured fade page, and calls an optional callback while
 * that page is scrolling. Nothing happens until setup turns it on with the config's fade flag and
 * page.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class ParallaxListener implements PageListener {

    private Integer pageIndex = null;
    private ScrollCallback listener = null;
    private boolean enabled = false;
    private View view;

    public ParallaxListener(View view) {
        this.view = view;
    }

    public interface ScrollCallback {
        public void onScroll();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (enabled) {

            // pageIndex is an Integer unboxed for these comparisons. Before setup it is null, but
            // enabled is then false, so this code is not reached.
            if (position == pageIndex && listener != null) {
                listener.onScroll();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // With fade page 3, position 2 and offset 0.4, alpha becomes 0.6. Scrolling back
                // to position 1 or lower resets alpha to 1.
                if (position == pageIndex - 1) {
                    view.setAlpha(1 - positionOffset);
                } else if (position < pageIndex - 1 && !(view.getAlpha() == 1)) {
                    view.setAlpha(1);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) { }

    public void setListener(ScrollCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void setup(WelcomeConfig config) {
        enabled = config.isFadeEnabled();
        pageIndex = config.getFadePage();
    }
}
