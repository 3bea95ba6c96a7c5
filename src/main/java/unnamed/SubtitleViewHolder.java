/*
 * Shows the subtitle at every position except pageCount while the config shows subtitles. visible
 * starts true, so before setup only the position matters.
 */
package unnamed;

import android.view.View;

public class SubtitleViewHolder extends PageViewHolder {

    private boolean visible = true;

    public SubtitleViewHolder(View subtitleView) {
        super(subtitleView);
    }

    @Override
    public void onPageChanged(int position, int selectedIndex, int pageCount) {
        setVisible(visible && position != pageCount);
    }

    @Override
    public void setup(WelcomeConfig config) {
        super.setup(config);
        visible = config.isSubtitleShown();
    }
}
