/*
 * Builds a three-page tabbed screen with a row of social link views below a toolbar that shows an
 * up arrow. onCreate fills the ViewPager through HomePagerAdapter and draws five views with an
 * icon font from assets. It gives each of those views a click that opens its own activity, then
 * binds the TabLayout to the pager and sets the tab icons. The pager must have its adapter before
 * setupWithViewPager runs, because the tabs and their labels are made from the adapter's pages.
 * setupTabIcons must come last because it reads those tabs.
 */
package com.dorralix.gil;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dorralix.gil.service.Utils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApplyLeaveFragment;
import unnamed.ContactFragment;
import unnamed.HolidayFragment;

public class AMSActivity extends AppCompatActivity {

    Button linkedinButton;
    TextView facebookView,googleView,instaView,twitterView;
    Typeface iconTypeface;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;
    private Utils utils;

    // tab icons
    private int[] tabIcons ={R.drawable.ic_tab_contacts, R.drawable.ic_tab_call, R.drawable.calnew};

    /**
     * Pages are added in display order, so position 0 is HOME, 1 is CONTACT and 2 is HOLIDAY; the
     * titles become tab labels through getPageTitle.
     */
    private void setupViewPager(ViewPager viewPager) {
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ApplyLeaveFragment(), "HOME");
        adapter.addFragment(new ContactFragment(), "CONTACT");
        adapter.addFragment(new HolidayFragment(), "HOLIDAY");
        viewPager.setAdapter(adapter);
    }

    /**
     * Icon i goes to tab i. getTabAt returns null when the pager has fewer than three pages, so
     * adding or removing pages in setupViewPager must be matched here.
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ams);

        utils = new Utils(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        // Typeface.createFromAsset throws if the font file is not in assets, which stops onCreate
        // before any listener is set.
        iconTypeface = Typeface.createFromAsset(getAssets(), "fontawesome-webfont.ttf");

        facebookView = (TextView) findViewById(R.id.tv_facebook);
        linkedinButton = (Button) findViewById(R.id.tv_linkdein);
        googleView = (TextView)findViewById(R.id.tv_google);
        twitterView = (TextView)findViewById(R.id.tv_twitter);
        instaView = (TextView)findViewById(R.id.tv_insta);

        facebookView.setTypeface(iconTypeface);
        linkedinButton.setTypeface(iconTypeface);
        googleView.setTypeface(iconTypeface);
        twitterView.setTypeface(iconTypeface);
        instaView.setTypeface(iconTypeface);

        // Each of the five listeners starts one activity through an explicit Intent with no
        // extras; this one opens LinkdeinActivity.
        linkedinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ini = new Intent(AMSActivity.this, LinkdeinActivity.class);
                startActivity(ini);
            }
        });
        facebookView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ini = new Intent(AMSActivity.this, FbActivity.class);
                startActivity(ini);
            }
        });
        googleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ini = new Intent(AMSActivity.this, GooglePlusActivity.class);
                startActivity(ini);
            }
        });
        twitterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ini = new Intent(AMSActivity.this, TwitterActivity.class);
                startActivity(ini);
            }
        });
        instaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ini = new Intent(AMSActivity.this, InstaActivity.class);
                startActivity(ini);
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager replaces any existing tabs with one per adapter page and keeps the
        // selected tab and the current page in step in both directions.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }
    /**
     * fragments and titles are parallel lists that addFragment keeps the same length, so one
     * position indexes both; getItem and getPageTitle throw IndexOutOfBoundsException for a
     * position outside 0 to getCount() - 1.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // fragment of the given page
        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment
            // for that position, so after the activity is recreated, restored fragments may be
            // shown instead of the instances in this list.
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
