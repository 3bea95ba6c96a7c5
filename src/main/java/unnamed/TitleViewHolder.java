/*
 * Shows the title only at position pageCount, the opposite of the subtitle rule, and only if the
 * config does not hide titles. setup also applies the title typeface.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class TitleViewHolder extends PageViewHolder {

    private boolean visible = true;

    public TitleViewHolder(View titleView) {
        super(titleView);

        // Hidden from construction, so no title shows before the first page event.
        hide();
    }

    @Override
    public void onPageChanged(int position, int selectedIndex, int pageCount) {
        setVisible(visible && (position == pageCount));
    }

    @Override
    public void setup(WelcomeConfig config) {
        super.setup(config);
        visible = !config.isTitleHidden();

        WelcomeUtils.setTypeface((TextView) getView(),
                config.getTitleTypeface(), config.getContext());
    }
}
