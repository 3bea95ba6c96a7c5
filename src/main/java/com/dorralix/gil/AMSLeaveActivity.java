/*
 * Shows a two-tab leave screen, with an apply page and a status page, in a ViewPager with a
 * TabLayout under a toolbar that has an up arrow. It inflates the same activity_amsmenu layout as
 * the attendance screen. It also keeps the same order: the adapter is set, then the tabs are bound
 * to the pager, then the icons are set.
 */
package com.dorralix.gil;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyLeaveFragment2;
import unnamed.BlankFragment;

public class AMSLeaveActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    // tab icons
    private int[] tabIcons ={R.drawable.calnew, R.drawable.ic_tab_contacts};

    /**
     * Position 0 is ApplyLeaveFragment2 (APPLY LEAVE) and position 1 is BlankFragment (LEAVE
     * STATUS); the titles become the tab labels.
     */
    private void setupViewPager(ViewPager viewPager) {
        LeavePagerAdapter adapter = new LeavePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ApplyLeaveFragment2(), "APPLY LEAVE");
        adapter.addFragment(new BlankFragment(), "LEAVE STATUS");
        viewPager.setAdapter(adapter);
    }

    /**
     * Icons map one to one by index; a pager with fewer than two pages makes getTabAt return null
     * here.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amsmenu);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Tabs exist only after this call, which builds one tab per adapter page, so setupTabIcons
        // has to follow it.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

    }

    /**
     * fragments and titles grow together in addFragment, so getItem and getPageTitle read the same
     * position; an index outside 0 to getCount() - 1 throws.
     */
    class LeavePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public LeavePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // fragment of the given page
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        // number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // title of the given page
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
