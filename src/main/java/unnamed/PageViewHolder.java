/*
 * Adapts the pager listener interface for views that care only about the selected page. setup
 * stores the first and last slide indexes from the config, and each onPageSelected calls the
 * subclass's onPageChanged with them. Scroll events are ignored.
 */
package unnamed;

import android.view.View;

/**
 * Base of the welcome screen's button holders. Each page selection is passed on with the first and
 * last slide indexes, swapped when the pages run in reverse.
 */
public abstract class PageViewHolder implements PageListener {

    private final View view;
    private int firstPageIndex = 0;
    private int lastPageIndex = 0;

    public PageViewHolder(View view) {
        this.view = view;
    }

    public abstract void onPageChanged(int position, int firstPageIndex, int lastPageIndex);

    @Override
    public void onPageSelected(int position) {
        onPageChanged(position, firstPageIndex, lastPageIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void setup(WelcomeConfig config) {
        // getPageCount leaves out the blank page, so last is the final slide. Example: 3 slides
        // give 0 and 2, and reversed gives 2 and 0. Before setup both indexes are 0.
        int last = config.getPageCount() - 1;
        firstPageIndex = config.isReversed() ? last : 0;
        lastPageIndex = config.isReversed() ? 0 : last;
    }

    public void setVisible(boolean visible) {
        // INVISIBLE keeps the view's layout space, so hiding one button does not shift the others.
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void hide() {
        setVisible(false);
    }

    public View getView() {
        return view;
    }
}
