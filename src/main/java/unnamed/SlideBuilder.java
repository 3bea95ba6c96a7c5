/*
 * Fluent wrapper over WelcomeConfig.Builder. Each add method registers a page as a FragmentFactory
 * plus a color resource. The factory builds a TitlePageFragment or SlidePageFragment each time it
 * is asked. Typeface names kept here are read when a page is added and captured by value. Call
 * build last to turn the collected pages and settings into a WelcomeConfig.
 */
package unnamed;

import android.content.Context;

public class SlideBuilder {

	private WelcomeConfig.Builder builder;
	private String titleTypeface;
	private String slideTitleTypeface;
	private String slideDescriptionTypeface;

	public SlideBuilder(Context context) {
		titleTypeface = "";
		slideTitleTypeface = "";
		slideDescriptionTypeface = "";
		builder = new WelcomeConfig.Builder(context);
	}

	public SlideBuilder setExitAnimation(int exitAnimation) {
		builder.setExitAnimation(exitAnimation);
		return this;
	}

	public SlideBuilder addFragment(final int drawableRes, final String title,
			int colorRes) {
		// addFragment always passes true for showTitle.
		addFragmentWithTitle(drawableRes, title, colorRes, true);
		return this;
	}

	/**
	 * The current titleTypeface is passed on. setTitleTypeface must run before this call,
	 * because later changes do not reach pages already added.
	 */
	public SlideBuilder addFragmentWithTitle(final int drawableRes,
			final String title, int colorRes, final boolean showTitle) {
		return addFragmentWithTypeface(drawableRes, title, colorRes, showTitle,
				titleTypeface);
	}

	/**
	 * The titleTypeface parameter shadows the field, so a value passed here overrides whatever
	 * setTitleTypeface stored.
	 */
	public SlideBuilder addFragmentWithTypeface(final int drawableRes,
			final String title, int colorRes, final boolean showTitle,
			final String titleTypeface) {
		// The anonymous factory captures these final arguments, so each createFragment call builds
		// a new fragment from the same values.
		this.builder.addPage(new FragmentFactory() {
			@Override
			public BaseFragment createFragment() {
				return TitlePageFragment.newInstance(drawableRes, title,
						showTitle, titleTypeface);
			}
		}, colorRes);
		return this;
	}

	/**
	 * slideTitleTypeface and slideDescriptionTypeface are read at call time. Nothing in this
	 * class changes slideDescriptionTypeface after the constructor, so it is always "".
	 */
	public SlideBuilder addSlide(final int layoutId, final String title,
			final String description, int colorRes, float firstFactor,
			float lastFactor) {
		return addSlideFull(layoutId, title, description, colorRes, firstFactor,
				lastFactor, slideTitleTypeface, slideDescriptionTypeface);
	}

	public SlideBuilder addSlideFull(final int layoutId, final String title,
			final String description, int colorRes, final float firstFactor,
			final float lastFactor, final String titleTypeface,
			final String descriptionTypeface) {
		this.builder.addPage(new FragmentFactory() {

			@Override
			protected BaseFragment createFragment() {
				// Slides are always built with false for recursive.
				return SlidePageFragment.newInstance(layoutId, title,
						description, firstFactor, lastFactor, false,
						titleTypeface, descriptionTypeface);
			}
		}, colorRes);
		return this;
	}

	public SlideBuilder setTitleTypeface(String titleTypeface) {
		this.titleTypeface = titleTypeface;
		return this;
	}

	/**
	 * Theme, exit animation and skip settings go straight to the wrapped builder.
	 */
	public SlideBuilder setThemeStyle(int themeStyle) {
		builder.setThemeStyle(themeStyle);
		return this;
	}

	/**
	 * Read by addSlide when it is called, so it applies only to slides added afterwards.
	 * addSlideFull ignores it and uses its own argument.
	 */
	public SlideBuilder setSlideTitleTypeface(String slideTitleTypeface) {
		this.slideTitleTypeface = slideTitleTypeface;
		return this;
	}

	public SlideBuilder setSkipEnabled(boolean skipEnabled) {
		builder.setSkipEnabled(skipEnabled);
		return this;
	}

	public WelcomeConfig build() {
		// Hands the pages and settings collected so far to WelcomeConfig through the builder
		// itself.
		return new WelcomeConfig(builder);
	}
}
