/*
 * Runs a paged welcome screen built from the config a subclass returns. onCreate builds the pager
 * adapter, wires the four buttons and attaches a PageListenerGroup and a background listener to
 * the pager. The group passes page events to the button holders and to a ParallaxListener, whose
 * scroll callback completes the screen. complete records the screen in WelcomePreferences under
 * the key WelcomeUtils derives from the concrete class, so each subclass is tracked on its own.
 */
package com.dorralix.welcome.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dorralix.gil.R;

import unnamed.BlankFragment;
import unnamed.ButtonViewHolder;
import unnamed.DotViewHolder;
import unnamed.PageBindingList;
import unnamed.PageListenerGroup;
import unnamed.ParallaxListener;
import unnamed.SubtitleViewHolder;
import unnamed.TitleViewHolder;
import unnamed.WelcomeConfig;
import unnamed.WelcomePreferences;
import unnamed.WelcomeUtils;

/**
 * Shows the pages of createConfig in a pager. Done, Skip, or swiping onto the blank page that
 * follows the last slide when skip is on, marks the screen completed and finishes with RESULT_OK.
 */
public abstract class WelcomeActivity extends AppCompatActivity {

    private WelcomeConfig config;
    private ViewPager pager;
    private View root;

    protected abstract WelcomeConfig createConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createConfig runs once per onCreate. config must be set before setTheme and before
        // anything below reads it.
        config = createConfig();
        // setTheme comes before super.onCreate and setContentView, so the inflated views use this
        // theme.
        setTheme(config.getThemeStyle());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        root = findViewById(R.id.welcome_root);
        pager = (ViewPager) findViewById(R.id.welcome_pager);
        final PageBindingList pages = config.getPages();
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions past the last slide exist only when skip is on, as getCount shows, and
                // they get a BlankFragment. Example: with 3 slides and skip on, the count is 4 and
                // position 3 is blank.
                if (position >= pages.size()) {
                    return new BlankFragment();
                }
                // The binding receives its index each time, before createFragment makes the page's
                // fragment.
                pages.get(position).setPageIndex(position);
                return pages.get(position).createFragment();
            }

            @Override
            public int getCount() {
                return pages.size() + (config.isSkipEnabled() ? 1 : 0);
            }
        });

        View done = findViewById(R.id.welcome_done);
        View next = findViewById(R.id.welcome_next);
        View previous = findViewById(R.id.welcome_previous);
        View skip = findViewById(R.id.welcome_skip);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                complete();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps setCurrentItem to the valid range, so Next on the final page
                // does nothing. With skip on, Next on the last slide moves to the blank page.
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        });
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        });

        ParallaxListener parallax = new ParallaxListener(root);
        // The parallax scroll callback is a third path to complete, besides done and skip. The
        // isFinishing guard in complete makes repeated calls finish only once.
        parallax.setListener(new ParallaxListener.ScrollCallback() {
            @Override
            public void onScroll() {
                complete();
            }
        });
        PageListenerGroup listeners = new PageListenerGroup(pages,
                new TitleViewHolder(done), new SubtitleViewHolder(next),
                new ButtonViewHolder(previous), new DotViewHolder(skip, config.isSkipEnabled()),
                parallax);
        // setup runs before the group is attached, so the holders have their first and last
        // indexes before any page event arrives.
        listeners.setup(config);
        pager.addOnPageChangeListener(listeners);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While dragging, position is the page on the left and positionOffset, from 0 to
                // 1, is how much of the next page shows.
                setBackground(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                setBackground(position, 0);
            }
        });
        // ViewPager sends no onPageSelected for its initial page, so page 0 is pushed by hand to
        // the listeners and to the background.
        listeners.onPageSelected(0);
        setBackground(0, 0);
    }

    /**
     * Blends the colour of page position into the next page's; the blank page keeps the last colour.
     */
    private void setBackground(int position, float offset) {
        PageBindingList pages = config.getPages();
        // Both indexes are clamped to the last slide, so on the last slide and on the blank page
        // from and to are the same colour. Example: position 0 with offset 0.25 gives 75% of
        // colour 0 and 25% of colour 1.
        int last = pages.size() - 1;
        int from = pages.getColorAt(Math.min(position, last)).getColor();
        int to = pages.getColorAt(Math.min(position + 1, last)).getColor();
        root.setBackgroundColor(ColorUtils.blendARGB(from, to, offset));
    }

    private void complete() {
        // Once finishing, later calls return early, so the preference is written once and finish
        // is not repeated.
        if (isFinishing()) return;
        // getClass() gives the runtime subclass, so each concrete welcome activity has its own
        // completion key.
        WelcomePreferences.setCompleted(this, WelcomeUtils.getKey(getClass()));
        setResult(RESULT_OK);
        finish();
        // Called right after finish. 0 as the enter animation means the screen underneath appears
        // without one.
        overridePendingTransition(0, config.getExitAnimation());
    }

    /**
     * With skip on, back leaves without completing; otherwise it only goes to the previous page.
     */
    @Override
    public void onBackPressed() {
        if (config.isSkipEnabled()) {
            // Back writes no preference, so the screen still counts as not completed and is
            // offered again.
            setResult(RESULT_CANCELED);
            finish();
        } else {
            // On the first page the index -1 is clamped to 0, so back does nothing there.
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
