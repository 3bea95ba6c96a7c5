package unnamed;

/**
 * Links one page's fragment and color to pager callbacks. Callbacks are forwarded only when the
 * cached fragment implements PageCallback.
 */
public class PageBinding implements PageListener {

    private final FragmentFactory fragmentFactory;
    private final ColorValue color;
    /**
     * Stays -2 until setCurrentPage is called.
     */
    private int currentPage = -2;
    private boolean reversed = false;
    private int pageCount = 0;

    public PageBinding(FragmentFactory fragmentFactory, ColorValue color) {
        this.fragmentFactory = fragmentFactory;
        this.color = color;
    }
    
    public BaseFragment getFragment() {
    	return fragmentFactory.getCachedFragment();
    }

    @Override
    public void onPageSelected(int position) {
        if (getFragment() != null && getFragment() instanceof PageCallback) {
            ((PageCallback) getFragment()).onPageStateAt(currentPage, position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        // In reversed order positions are mirrored. With 5 pages, position 0 becomes 4 and
        // position 4 becomes 0.
        if (reversed) position = pageCount - 1 - position;
        // Forwards only while the position is at most one past this page.
        if (getFragment() != null && getFragment() instanceof PageCallback &&
                (position - currentPage <= 1)) {
            BaseFragment frag = getFragment();
            int width = (frag.getView() != null)
                    ? frag.getView().getWidth() : 0;
            // Before this page, both values are made negative. With offset 0.3, width 1080 and 324
            // px, the page receives -0.7 and -756.
            boolean pastCurrent = reversed ? position > currentPage
                    : position < currentPage;
            float offset = pastCurrent ? -(1 - positionOffset)
                    : positionOffset;
            int px = pastCurrent ? -(width - positionOffsetPixels)
                    : positionOffsetPixels;
            ((PageCallback) frag).onPageScrolled(
                    currentPage, offset, px);
        }
    }

    /**
     * Builds a new fragment and makes it the one that later callbacks reach.
     */
    public BaseFragment createFragment() {
        return fragmentFactory.getFragment();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (getFragment() != null && getFragment() instanceof PageCallback) {
            ((PageCallback) getFragment()).onPageSelectedAt(currentPage, state);
        }
    }

    public ColorValue getColor() {
        return color;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Until setup runs, reversed is false and pageCount is 0.
     */
    @Override
    public void setup(WelcomeConfig config) {
        reversed = config.isReversed();
        pageCount = config.getPageCount();
    }

    public static interface PageCallback {
        public void onPageSelectedAt(int position, int state);

        public void onPageStateAt(int position, int state);

        public void onPageScrolled(int position,
                                   float positionOffset,
                                   int positionOffsetPixels);
    }
}
