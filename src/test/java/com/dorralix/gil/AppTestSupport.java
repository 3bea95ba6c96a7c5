/*
 * Base class for the app's Robolectric tests. Before each test it starts an AmsService, points
 * ApiClient's static SERVICE_URL at it and makes AsyncTask work run inline; after the test it
 * stops the service. The static helpers drive the app the way a user would: launcher() starts
 * MainActivity from the package's launch intent, and signIn clicks through to the login screen,
 * types the code and pin, and follows on to the menu. Robolectric only records started intents, so
 * follow() takes the latest one and builds that activity itself. click() idles the main looper so
 * queued results land before the next assertion.
 */
package com.dorralix.gil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import amsservice.AmsService;
import unnamed.ApiClient;

/**
 * Runs each test against a fresh stand-in AMS web service, with the app's background tasks run at
 * once, and walks the app from its launcher the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * A new service is created for every test, so data changed by one test never reaches another.
     */
    protected AmsService service;

    @Before
    public void startService() {
        service = AmsService.start(0);
        // The URL is static, so it is set before any activity is built and every request in the
        // test goes to this test's service.
        ApiClient.SERVICE_URL = service.url();
        // Runnable::run executes each task's background work on the calling thread; idle() then
        // delivers the results posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopService() {
        service.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the main thread has queued: task results, posted work, dialogs. */
    protected static void idle() {
        // Runs every message queued on the main looper, so posted task results and dialogs are in
        // place before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent the app started last, or null. */
    protected static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns. Repeated calls therefore walk
        // through the started intents one at a time and finally return null.
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the launcher as the system does; the welcome slides it starts the first time are passed over. */
    protected static MainActivity launcher() {
        // The activity gets the same launch intent the system would send, and setup() takes it
        // through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName())).setup().get();
        // Drains every intent the launcher has recorded, so a later nextStarted sees only intents
        // from the clicks that follow.
        while (nextStarted() != null) {
            // the welcome slides and nothing else
        }
        return main;
    }

    /** The device loses its network. */
    protected static void offline() {
        // With no active network info, app code that asks ConnectivityManager for the active
        // network receives null.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Clicks a view and runs what it queued. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(View view) {
        // performClick runs the listener synchronously; the idle afterwards runs whatever the
        // listener posted.
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the activity the app asked for last, checking that it is the expected screen. */
    protected static <T extends Activity> T follow(Class<T> expected) {
        // Consumes the intent, so calling follow twice needs two started screens.
        Intent next = nextStarted();
        assertNotNull("no screen started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The activity is built with the exact intent the app sent, so its extras arrive. setup()
        // brings it to resumed, and idling lets its startup task results arrive.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        idle();
        return activity;
    }

    /** Opens AMS from the launcher and signs in; returns the HR Mantra menu. */
    protected static AMSMenuActivity signIn(String code, String pin) {
        // Sign-in only returns if the service accepts the code and pin; otherwise follow fails
        // because no menu screen was started.
        click(launcher(), R.id.btn_ams);
        AMSActivity ams = follow(AMSActivity.class);
        type(ams, R.id.et_code, code);
        type(ams, R.id.et_pin, pin);
        click(ams, R.id.btn_enter);
        return follow(AMSMenuActivity.class);
    }

    protected static void selectTab(Activity activity, int page) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(page);
        idle();
    }
}
