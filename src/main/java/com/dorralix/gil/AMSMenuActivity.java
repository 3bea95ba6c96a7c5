/*
 * Shows a three-tab menu screen in a ViewPager with a TabLayout and asks before closing. Both the
 * back key and the toolbar's navigation arrow call showExitDialog, so the screen closes only when
 * the user picks Yes. onCreate sets the pager's adapter before binding the tabs and sets the icons
 * last.
 */
package com.dorralix.gil;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChangePinFragment;
import unnamed.HomeFragment;
import unnamed.IdeaShareFragment;

public class AMSMenuActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    // tab icons
    private int[] tabIcons ={R.drawable.ic_tab_contacts, R.drawable.mail, R.drawable.calnew};

    /**
     * Position 0 is HomeFragment, 1 is ChangePinFragment and 2 is IdeaShareFragment; the titles
     * label the tabs in that order.
     */
    private void setupViewPager(ViewPager viewPager) {
        MenuPagerAdapter adapter = new MenuPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment(), "HR MANTRA");
        adapter.addFragment(new ChangePinFragment(), "PASSWORD");
        adapter.addFragment(new IdeaShareFragment(), "CONTACT");
        viewPager.setAdapter(adapter);
    }

    /**
     * Icons are not taken in array order. Tab 0 gets tabIcons[0], tab 1 (PASSWORD) gets
     * tabIcons[2] (calnew) and tab 2 (CONTACT) gets tabIcons[1] (mail).
     */
    private void setupTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[2]);
        tabLayout.getTabAt(2).setIcon(tabIcons[1]);
    }

    // asks for confirmation before closing the screen
    public void showExitDialog() {
        // A new dialog is built on each call. Yes calls finish, and No only dismisses it, leaving
        // the activity as it was.
        AlertDialog.Builder builder = new AlertDialog.Builder(AMSMenuActivity.this);
        builder.setTitle("NSL-AMS");
        builder.setIcon(R.drawable.icon);
        builder.setMessage("Do you want to exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                finish();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * super.onBackPressed is not called, so the back key never finishes the activity directly; it
     * only opens the dialog.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amsmenu);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This listener takes over the arrow enabled by setDisplayHomeAsUpEnabled, so tapping it
        // asks for confirmation instead of going up.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();

    }

    /**
     * addFragment keeps fragments and titles the same length, so a position indexes both; getCount
     * is the number of pages added.
     */
    class MenuPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public MenuPagerAdapter(FragmentManager fm) {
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
