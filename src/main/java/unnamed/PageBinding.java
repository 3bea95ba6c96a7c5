/*
 * Ties one page's fragment factory and color to pager events. It forwards each event to the page's
 * cached fragment when that fragment implements PageCallback, tagged with this page's index.
 * Positions are mirrored when the config is reversed, and scroll offsets are restated relative to
 * this page. setPageIndex and setup must run before events arrive, or pageIndex is still -2 and
 * pageCount is 0.
 */
package unnamed;

public class PageBinding implements PageListener {

    private final FragmentFactory fragmentFactory;
    private final ColorValue color;
    /**
     * Stays -2 until setPageIndex is called.
     */
    private int pageIndex = -2;
    private boolean reversed = false;
    private int pageCount = 0;

    public PageBinding(FragmentFactory fragmentFactory, ColorValue color) {
        this.fragmentFactory = fragmentFactory;
        this.color = color;
    }
    
    public BaseFragment getFragment() {
    	// Returns only what the factory last built. Before createFragment runs this is null, and
    	// every event is dropped.
    	return fragmentFactory.getCachedFragment();
    }

    @Override
    public void onPageSelected(int position) {
        if (getFragment() != null && getFragment() instanceof PageCallback) {
            ((PageCallback) getFragment()).onPageSelectedAt(pageIndex, position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // Mirrors the position. For example, with pageCount 5, position 0 becomes 4.
        if (reversed) position = pageCount - 1 - position;
        // Passes whenever pageIndex >= position - 1, so the page just behind the scroll position
        // and every later page get the event.
        if (getFragment() != null && getFragment() instanceof PageCallback &&
                (position - pageIndex <= 1)) {
            BaseFragment frag = getFragment();
            int width = (frag.getView() != null)
                    ? frag.getView().getWidth() : 0;
            // Not reversed, with pageIndex 3, position 2, offset 0.25, width 400 and pixels 100:
            // the page is ahead, so it gets offset -0.75 and px -300. At position 3 it gets 0.25
            // and 100 unchanged.
            boolean beforePage = reversed ? position > pageIndex
                    : position < pageIndex;
            float offset = beforePage ? -(1 - positionOffset)
                    : positionOffset;
            int px = beforePage ? -(width - positionOffsetPixels)
                    : positionOffsetPixels;
            ((PageCallback) frag).onPageScrolled(
                    pageIndex, offset, px);
        }
    }

    public BaseFragment createFragment() {
        return fragmentFactory.getFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (getFragment() != null && getFragment() instanceof PageCallback) {
            ((PageCallback) getFragment()).onScrollStateChangedAt(pageIndex, state);
        }
    }

    public ColorValue getColor() {
        return color;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void setup(WelcomeConfig config) {
        reversed = config.isReversed();
        pageCount = config.getPageCount();
    }

    public static interface PageCallback {
        public void onScrollStateChangedAt(int pageIndex, int state);

        public void onPageSelectedAt(int pageIndex, int selectedPosition);

        public void onPageScrolled(int pageIndex,
                                   float positionOffset,
                                   int positionOffsetPixels);
    }
}
