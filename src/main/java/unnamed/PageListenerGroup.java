/*
 * Passes each ViewPager event and each setup call to a fixed set of listeners, in the order given
 * to the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public class PageListenerGroup implements PageListener {

    ArrayList<PageListener> listeners;

    public PageListenerGroup(PageListener... listeners) {
        // Copying into a new ArrayList detaches the group from the caller's varargs array. A call
        // with no arguments gives a group that ignores every event.
        this.listeners = new ArrayList<PageListener>(
                Arrays.asList(listeners));
    }

    @Override
    public void onPageSelected(int position) {
        for (PageListener listener : listeners) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        for (PageListener listener : listeners) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        for (PageListener listener : listeners) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void setup(WelcomeConfig config) {
        for (PageListener listener : listeners) {
            listener.setup(config);
        }
    }
}
