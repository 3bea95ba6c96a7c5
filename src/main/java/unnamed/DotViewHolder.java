/*
 * Sets a page-dot view's visibility on each page event. When the config's button flag is set, the
 * dot shows only at the selected position; otherwise it shows at every position except pageCount.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class DotViewHolder extends PageViewHolder {

    private boolean visible = true;
    private boolean selectedOnly = false;

    public DotViewHolder(View dotView, boolean visible) {
        super(dotView);
        this.visible = visible;
        // A dot built as not visible is made INVISIBLE at once, so it keeps its layout space.
        if (!visible) {
            dotView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageChanged(int position, int selectedIndex, int pageCount) {
        if (selectedOnly) {
            setVisible(visible && position == selectedIndex);
        } else {
            setVisible(visible && position != pageCount);
        }
    }

    @Override
    public void setup(WelcomeConfig config) {
        super.setup(config);
        selectedOnly = config.isButtonShown();
        WelcomeUtils.setTypeface((TextView) getView(),
                config.getDotTypeface(), config.getContext());
    }
}
