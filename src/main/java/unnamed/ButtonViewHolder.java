/*
 * Shows the button only while the config enables it and the reported position differs from
 * selectedIndex. visible starts false, so every event before setup asks for it hidden.
 */
package unnamed;

import android.view.View;

public class ButtonViewHolder extends PageViewHolder {

    private boolean visible = false;

    public ButtonViewHolder(View buttonView) {
        super(buttonView);
    }

    @Override
    public void onPageChanged(int position, int selectedIndex, int pageCount) {
        setVisible(visible && (position != selectedIndex));
    }

    @Override
    public void setup(WelcomeConfig config) {
        super.setup(config);
        visible = config.isButtonShown();
    }
}
