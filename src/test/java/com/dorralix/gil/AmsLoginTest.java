/*
 * Drives the AMS screen through the support base class. openAms taps the launcher's AMS button and
 * follows the activity it starts. Each test then types, clicks and checks the started intents,
 * dialogs and toasts. Static state in SessionData, DataCache and ApiClient.SERVICE_URL lives for
 * the whole JVM, so a test resets what it asserts on. The service stub behind service answers
 * logins, version checks and holiday lists.
 */
package com.dorralix.gil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.DataCache;
import unnamed.SessionData;

/** AMS screen before sign-in: login (HOME tab), CONTACT and HOLIDAY tabs, social buttons. */
public class AmsLoginTest extends AppTestSupport {

    /**
     * Goes through the launcher's button rather than starting AMSActivity directly, so the test
     * follows the same intent path as a real tap.
     */
    private static AMSActivity openAms() {
        click(launcher(), R.id.btn_ams);
        return follow(AMSActivity.class);
    }

    /**
     * EditText extends TextView, so this also reads the input fields.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Service version 16 -> no update dialog; a good login fills SessionData, opens the menu, clears the form.
    @Test
    public void loginFillsSessionAndOpensMenu() {
        // The chained assignment nulls all four fields, so the asserts below can pass only if the
        // login writes them.
        SessionData.employeeId = SessionData.employeeName = SessionData.shift = SessionData.profileImageUrl = null;
        SessionData.leaveBalance = SessionData.pin = null; // left by earlier tests
        AMSActivity ams = openAms();
        assertNull("no update dialog for version 16", ShadowDialog.getLatestDialog());
        // A six-digit code and a pin pass both input checks, so the request is sent.
        type(ams, R.id.et_code, "100001");
        type(ams, R.id.et_pin, "1234");
        click(ams, R.id.btn_enter);
        assertEquals(AMSMenuActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("100001", SessionData.employeeId);
        assertEquals("Asha Verma", SessionData.employeeName);
        assertEquals("09:30 AM To 06:30 PM", SessionData.shift);
        // The expected image address is built from the stub's address by swapping the service path
        // for the image path, the same way the login derives it.
        assertEquals(service.url().replace("/wsAMS_Android/Service.asmx?WSDL", "/images/profile.png"),
                SessionData.profileImageUrl);
        assertEquals("12.5", SessionData.leaveBalance);
        assertEquals("1234", SessionData.pin);
        // Both inputs are emptied after a successful login, so going back shows an empty form.
        assertEquals("", text(ams, R.id.et_code));
        assertEquals("", text(ams, R.id.et_pin));
    }

    // Another service version (higher or lower) opens the update dialog; Update asks the store, Later closes.
    @Test
    public void otherVersionOpensUpdateDialog() {
        service.setAppVersion("15");
        openAms();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // tv_yes is the Update action and must start a view intent aimed at the store.
        click(update.findViewById(R.id.tv_yes));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dorralix.gil", store.getDataString());
        // tv_no only dismisses the dialog.
        click(update.findViewById(R.id.tv_no));
        assertFalse(update.isShowing());
    }

    // Code of 6+ digits and a pin are required before any request; a wrong pin fails; a reply
    // that is not a login record asks to try again; Cancel clears.
    @Test
    public void loginValidationsFailureAndCancel() {
        AMSActivity ams = openAms();
        // A five-digit code fails the code check, so iv_check shows. The pin mark stays GONE
        // because a pin was given.
        type(ams, R.id.et_code, "12345");
        type(ams, R.id.et_pin, "1234");
        click(ams, R.id.btn_enter);
        assertEquals(View.VISIBLE, ams.findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.GONE, ams.findViewById(R.id.iv_checkpin).getVisibility());
        type(ams, R.id.et_code, "100001");
        // An empty pin fails its own check even with a valid code.
        type(ams, R.id.et_pin, "");
        click(ams, R.id.btn_enter);
        assertEquals(View.VISIBLE, ams.findViewById(R.id.iv_checkpin).getVisibility());
        // No progress dialog and no toast show that validation stopped before any request was
        // made.
        assertNull("no login request sent", ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getTextOfLatestToast());

        type(ams, R.id.et_pin, "9999");
        click(ams, R.id.btn_enter);
        // With a wrong pin the service answers but rejects the login, so a toast appears and no
        // new screen starts.
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Points the client at an address that returns an image instead of a service reply, so the
        // reply cannot be read as a login record.
        ApiClient.SERVICE_URL = service.url().replace("wsAMS_Android/Service.asmx", "images/profile.png");
        type(ams, R.id.et_pin, "1234"); // the address answers, but not as the web service
        click(ams, R.id.btn_enter);
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // Cancel empties both inputs without sending anything.
        click(ams, R.id.btn_cancel);
        assertEquals("", text(ams, R.id.et_code));
        assertEquals("", text(ams, R.id.et_pin));
    }

    // CONTACT tab: e-mail opens a chooser for an e-mail, the phone number starts a call.
    @Test
    public void contactTabMailsAndCalls() {
        AMSActivity ams = openAms();
        // Tab 1 is CONTACT and tab 2 is HOLIDAY, in the screen's tab order.
        selectTab(ams, 1);
        click(ams, R.id.tv_email);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The message/rfc822 type limits the chooser to e-mail apps.
        assertEquals("message/rfc822", mail.getType());
        assertEquals("contact@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(ams, R.id.tv_phno);
        Intent call = nextStarted();
        // ACTION_CALL places the call directly instead of opening the dialer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000000000", call.getDataString());
    }

    // HOLIDAY tab lists the service's holidays, date and day per row; a turn while it loads is no crash.
    @Test
    public void holidayTabListsServiceHolidays() {
        // A fresh empty list means the row count below can only come from this load.
        DataCache.holidays = new ArrayList<>(); // no list left by earlier tests
        AMSActivity ams = openAms();
        selectTab(ams, 2);
        ListView list = ams.findViewById(R.id.lv_list);
        ListAdapter rows = list.getAdapter();
        // The stub serves four holidays, and rows at both ends are checked.
        assertEquals(4, rows.getCount());
        View first = rows.getView(0, null, list);
        assertEquals("26/01/2026", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("Monday", ((TextView) first.findViewById(R.id.tv_day)).getText().toString());
        View last = rows.getView(3, null, list);
        assertEquals("25/12/2026", ((TextView) last.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("Friday", ((TextView) last.findViewById(R.id.tv_day)).getText().toString());

        List<Runnable> loading = new ArrayList<>();
        // AsyncTasks are queued into loading instead of running, so the load can be held while the
        // activity is recreated.
        ShadowPausedAsyncTask.overrideExecutor(loading::add);
        AMSActivity again = openAms();
        selectTab(again, 2);
        again.recreate(); // the screen turns while the list loads
        // The held tasks run only after recreate, so their results arrive when the first instance
        // is gone. idle then drains the main looper so that pending callbacks run before the toast
        // check.
        loading.forEach(Runnable::run);
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    // The five social buttons open their pages.
    @Test
    public void socialButtonsOpenTheirPages() {
        AMSActivity ams = openAms();
        // ids and pages are parallel arrays: index i pairs a button with the screen it must start.
        int[] ids = {R.id.tv_facebook, R.id.tv_google, R.id.tv_twitter, R.id.tv_insta, R.id.tv_linkdein};
        Class<?>[] pages = {FbActivity.class, GooglePlusActivity.class, TwitterActivity.class, InstaActivity.class,
                LinkdeinActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(ams, ids[i]);
            assertEquals(pages[i].getName(), nextStarted().getComponent().getClassName());
        }
    }
}
