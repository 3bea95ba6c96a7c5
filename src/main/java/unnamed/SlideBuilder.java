package unnamed;

import android.content.Context;

/**
 * Fluent wrapper around WelcomeConfig.Builder, where each add or set method returns this. Page
 * fragments are made later by each FragmentFactory, not when the page is added.
 */
public class SlideBuilder {

	private WelcomeConfig.Builder builder;
	private String titleText;
	private String descriptionText;
	private String buttonLabel;

	/**
	 * Defaults are empty strings, not null, so slides added before any setter runs receive "".
	 */
	public SlideBuilder(Context context) {
		titleText = "";
		descriptionText = "";
		buttonLabel = "";
		builder = new WelcomeConfig.Builder(context);
	}

	public SlideBuilder setBackground(int background) {
		builder.setBackground(background);
		return this;
	}

	public SlideBuilder addFragment(final int layoutId, final String title,
			int position) {
		addFragmentWithTitle(layoutId, title, position, true);
		return this;
	}

	/**
	 * The current titleText is passed as the button label. setTitleText must run before this call,
	 * because later changes do not reach pages already added.
	 */
	public SlideBuilder addFragmentWithTitle(final int layoutId,
			final String title, int position, final boolean showTitle) {
		return addFragmentWithButton(layoutId, title, position, showTitle,
				titleText);
	}

	public SlideBuilder addFragmentWithButton(final int layoutId,
			final String title, int position, final boolean showTitle,
			final String buttonLabel) {
		this.builder.addPage(new FragmentFactory() {
			@Override
			public BaseFragment createFragment() {
				return TitlePageFragment.newInstance(layoutId, title,
						showTitle, buttonLabel);
			}
		}, position);
		return this;
	}

	/**
	 * descriptionText and buttonLabel are read at call time. Nothing in this class changes
	 * buttonLabel after the constructor, so it is always "".
	 */
	public SlideBuilder addSlide(final int layoutId, final String title,
			final String subtitle, int position, float titleSize,
			float descriptionSize) {
		return addSlideFull(layoutId, title, subtitle, position, titleSize,
				descriptionSize, descriptionText, buttonLabel);
	}

	public SlideBuilder addSlideFull(final int layoutId, final String title,
			final String subtitle, int position, final float titleSize,
			final float descriptionSize, final String description,
			final String buttonLabel) {
		this.builder.addPage(new FragmentFactory() {

			@Override
			protected BaseFragment createFragment() {
				// Slides are always built with false for the flag passed after descriptionSize.
				return SlidePageFragment.newInstance(layoutId, title,
						subtitle, titleSize, descriptionSize, false,
						description, buttonLabel);
			}
		}, position);
		return this;
	}

	public SlideBuilder setTitleText(String titleText) {
		this.titleText = titleText;
		return this;
	}

	public SlideBuilder setColor(int color) {
		builder.setColor(color);
		return this;
	}

	public SlideBuilder setDescriptionText(String descriptionText) {
		this.descriptionText = descriptionText;
		return this;
	}

	public SlideBuilder setSkipEnabled(boolean skipEnabled) {
		builder.setSkipEnabled(skipEnabled);
		return this;
	}

	public WelcomeConfig build() {
		return new WelcomeConfig(builder);
	}
}
