/*
 * A ViewPager page-change listener that also receives the welcome config through setup.
 */
package unnamed;

import android.support.v4.view.ViewPager;

public interface PageListener extends ViewPager.OnPageChangeListener {
    public void setup(WelcomeConfig config);
}
