/*
 * Robolectric tests cover the launcher screen: its buttons, the services list, the welcome slides
 * on first launch, and the rate dialog driven by counters in the rateus preferences. start()
 * builds the launcher straight from the package's launch intent, so the tests can take the slides
 * it starts, or see that nothing was started. The rate tests edit the stored launch count and
 * first-launch time between launches to move the dialog's conditions. withText() finds slide texts
 * and dialog buttons by what they show.
 */
package com.dorralix.gil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.SharedPreferences;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class LauncherTest extends AppTestSupport {
    /**
     * Three days in milliseconds: 3 × 24 × 60 × 60 × 1000 = 259,200,000.
     */
    private static final long THREE_DAYS = 3L * 24 * 60 * 60 * 1000;

    /** Starts the launcher without passing over what it starts, as launcher() does. */
    private static ActivityController<MainActivity> start() {
        // setup() takes the activity through create, start and resume, so anything it starts on a
        // first launch is left for follow() or nextStarted().
        return Robolectric.buildActivity(MainActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup();
    }

    /** The first view under root that shows text and is of the given type, or null. */
    private static <T extends TextView> T withText(View root, Class<T> type, String text) {
        // Searches depth-first in pre-order, checking root before its children and the children
        // left to right, and returns the first match. The cast to TextView holds because T extends
        // TextView.
        if (type.isInstance(root) && text.equals(((TextView) root).getText().toString())) {
            return type.cast(root);
        }
        // Only a ViewGroup has children; for any other view the loop ends at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = withText(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // The launcher has an entry for each part of the app.
    @Test
    public void launcherOpensEachPart() {
        MainActivity main = launcher();
        int[] buttons = {R.id.btn_aboutus, R.id.btn_career, R.id.btn_contactus, R.id.btn_write, R.id.btn_ams};
        Class<?>[] screens = {AboutusActivity.class, CareerActivity.class, ContactusActivity.class,
                LatestActivity.class, AMSActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            // Buttons and screens are paired by index, and each click must start the matching
            // class.
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The services list starts hidden, and each click on btn_services toggles it.
        assertFalse(visible(main, R.id.elv_services));
        click(main, R.id.btn_services);
        assertTrue(visible(main, R.id.elv_services));
        click(main, R.id.btn_services);
        assertFalse(visible(main, R.id.elv_services));
    }

    // The first launch shows the welcome slides; Next leads to the "Services" slide and
    // Done completes them, so a later launch does not show them again.
    @Test
    public void welcomeSlidesNextAndDone() {
        start();
        MyWelcomeActivity welcome = follow(MyWelcomeActivity.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
        assertNotNull(withText(pager, TextView.class, "Welcome to GIL"));
        assertTrue(visible(welcome, R.id.welcome_next));
        assertTrue(visible(welcome, R.id.welcome_skip));
        assertFalse(visible(welcome, R.id.welcome_done));

        // One Next moves to item 1, the Services slide, where Done replaces Next.
        click(welcome, R.id.welcome_next);
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(withText(pager, TextView.class, "Services"));
        assertTrue(visible(welcome, R.id.welcome_done));
        assertFalse(visible(welcome, R.id.welcome_next));

        click(welcome, R.id.welcome_done);
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        // A second start after Done starts nothing, so completing the slides is remembered.
        start();
        assertNull(nextStarted());
    }

    // Back (skip is on) cancels without completing; a recreated launcher with its saved
    // state does not start the slides again; Skip completes them.
    @Test
    public void welcomeBackSavedStateAndSkip() {
        ActivityController<MainActivity> main = start();
        MyWelcomeActivity welcome = follow(MyWelcomeActivity.class);
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(welcome).getResultCode());

        // The recreated launcher restores its saved state and starts nothing, even though the
        // slides were not completed.
        main.recreate();
        assertNull(nextStarted());

        // A fresh launcher still shows the slides because Back did not complete them; after Skip,
        // the next start shows none.
        start();
        welcome = follow(MyWelcomeActivity.class);
        click(welcome, R.id.welcome_skip);
        assertTrue(welcome.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(welcome).getResultCode());
        start();
        assertNull(nextStarted());
    }

    /** Launches the app once; returns the rate dialog if that launch shows one. */
    private static Dialog launchForRateDialog() {
        launcher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier launch and already be closed, so only a
        // showing dialog counts.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static SharedPreferences rateus() {
        // Mode 0 is Context.MODE_PRIVATE; the test reads and edits the same preferences the
        // launches update.
        return app().getSharedPreferences("rateus", 0);
    }

    /** Moves the recorded first launch to the given time before the one the app recorded. */
    private static void firstLaunchBefore(long recorded, long before) {
        // commit() writes synchronously, so the next launch reads the moved time; with THREE_DAYS,
        // the stored value becomes recorded minus 259,200,000.
        rateus().edit().putLong("date_firstlaunch", recorded - before).commit();
    }

    // The rate dialog waits for the 7th launch and for 3 days after the first one;
    // "Remind me later" only closes it, "No Thanks" stops it (and the counting) for good.
    @Test
    public void rateDialogWaitsForSevenLaunchesAndThreeDays() {
        // The first launch records its time. Moving that time back three days leaves only the
        // count short, so launches 2 to 6 show nothing and launch 7 shows the dialog.
        assertNull(launchForRateDialog());
        long first = rateus().getLong("date_firstlaunch", 0);
        assertTrue(first > 0);
        firstLaunchBefore(first, THREE_DAYS);
        for (int launch = 2; launch <= 6; launch++) {
            assertNull("launch " + launch, launchForRateDialog());
        }
        Dialog dialog = launchForRateDialog();
        assertNotNull(dialog);
        assertEquals(7, rateus().getLong("launch_count", 0));
        click(withText(dialog.getWindow().getDecorView(), Button.class, "Remind me later"));
        assertFalse(dialog.isShowing());

        // Launch 8 uses a first launch one hour short of three days and shows nothing. Launch 9,
        // moved back the full three days, shows the dialog again, so Remind me later did not stop
        // it. After No Thanks, launch 10 shows nothing and the stored count stays at 9.
        firstLaunchBefore(first, THREE_DAYS - 60 * 60 * 1000);
        assertNull(launchForRateDialog());
        firstLaunchBefore(first, THREE_DAYS);
        dialog = launchForRateDialog();
        assertNotNull(dialog);
        click(withText(dialog.getWindow().getDecorView(), Button.class, "No Thanks"));
        assertFalse(dialog.isShowing());
        assertNull(launchForRateDialog());
        assertEquals(9, rateus().getLong("launch_count", 0));
    }

    // "Rate ACME APP" opens the app's market page, or its web page where no store app is installed.
    @Test
    public void rateDialogOpensMarket() {
        // A count of 6 and a first launch at 1 ms meet both conditions, so this launch, the 7th,
        // shows the dialog.
        rateus().edit().putLong("launch_count", 6).putLong("date_firstlaunch", 1).commit();
        Dialog dialog = launchForRateDialog();
        assertNotNull(dialog);
        click(withText(dialog.getWindow().getDecorView(), Button.class, "Rate ACME APP"));
        assertFalse(dialog.isShowing());
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.acme", market.getDataString());

        // With checkActivities on, only intents with a registered handler resolve; the browser is
        // registered for the web page URL alone, so the market intent has no handler.
        shadowOf(app()).checkActivities(true); // only a browser is installed
        String page = "https://play.google.com/store/apps/details?id=com.example.acme";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
        // The earlier launch raised the count to 7; setting it back to 6 makes the next launch the
        // 7th again, as in the first part.
        rateus().edit().putLong("launch_count", 6).commit();
        click(withText(launchForRateDialog().getWindow().getDecorView(), Button.class, "Rate ACME APP"));
        assertEquals(page, nextStarted().getDataString());
    }

    // About us shows the company text as HTML in its WebView.
    @Test
    public void aboutUsShowsCompanyText() {
        click(launcher(), R.id.btn_aboutus);
        AboutusActivity about = follow(AboutusActivity.class);
        // The shadow records the last loadDataWithBaseURL call, including its mime type and data.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) about.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL();
        assertEquals("text/html", page.mimeType);
        assertTrue(page.data.contains("Northwind Systems Limited (NSL)"));
    }

    // Services lists 7 groups; a group expands to its description.
    @Test
    public void servicesGroupExpandsToDescription() {
        MainActivity main = launcher();
        click(main, R.id.btn_services);
        ExpandableListView list = (ExpandableListView) main.findViewById(R.id.elv_services);
        // Collapsed, the list has one row for each of the 7 groups; expanding group 0 adds its
        // single description row, so the count becomes 8.
        assertEquals(7, list.getCount());
        View group = list.getChildAt(0);
        assertNotNull(withText(group, TextView.class, "Software Development"));
        list.performItemClick(group, 0, 0);
        idle();
        assertTrue(list.isGroupExpanded(0));
        assertEquals(8, list.getCount());
        list.setSelection(1); // the user scrolls down to the description
        idle();
        // getChildAt counts from the first visible row, so flat position 1 is offset by
        // getFirstVisiblePosition to reach the description row and its WebView.
        WebView description = (WebView) list.getChildAt(1 - list.getFirstVisiblePosition()).findViewById(R.id.webView1);
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("customized software solutions"));
    }
}
