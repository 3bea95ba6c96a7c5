/*
 * Robolectric tests drive the company screens from the launcher: the career list and position
 * detail with its apply dialog, the contact screen's map, call and mail actions, the idea form,
 * and the five social pages. Each test clicks through with the AppTestSupport helpers, takes the
 * screen that was started and asserts on its views and on the intents, toasts and dialogs it
 * produces. Several tests call offline() first to check that the connection image replaces loaded
 * content. The small helpers read text and error marks by view id, and chosen() unwraps the share
 * chooser the app starts.
 */
package com.dorralix.gil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.MapHandle;

public class CompanyScreensTest extends AppTestSupport {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the error mark as a String, or null when none is set, so assertEquals can compare an
     * unmarked field against null.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Clicks the career button on the launcher and returns the CareerActivity it starts; every
     * career test begins here.
     */
    private static CareerActivity openCareer() {
        click(launcher(), R.id.btn_career);
        return follow(CareerActivity.class);
    }

    /** The intent a chooser the app started offers to share. */
    private static Intent chosen() {
        // Requires the next started intent to be a chooser whose EXTRA_INTENT is an ACTION_SEND of
        // type message/rfc822, so a wrong shape fails here rather than in the caller.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("message/rfc822", send.getType());
        return send;
    }

    // The career list shows the service's positions; a row opens its detail screen with
    // the position's fields.
    @Test
    public void careerListOpensPositionDetail() {
        // Rows are read with getChildAt at indexes 0 to 2, which match list positions because
        // nothing has been scrolled.
        ListView list = (ListView) openCareer().findViewById(R.id.lv_list);
        assertEquals(3, list.getCount());
        String[] titles = {"Android Developer", "HR Executive", "QA Analyst"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) list.getChildAt(i).findViewById(R.id.tv_creerhead)).getText().toString());
        }
        // Row 1 is the second position, so the detail screen must show that position's fields.
        click(list.getChildAt(1));
        CareerDetailActivity detail = follow(CareerDetailActivity.class);
        assertEquals("HR Executive", text(detail, R.id.tv_posiition));
        assertEquals("Executive", text(detail, R.id.tv_pos));
        assertEquals("Mumbai", text(detail, R.id.tv_location));
        assertEquals("MBA in HR", text(detail, R.id.tv_qualification));
        assertEquals("1 to 3 years", text(detail, R.id.tv_experience));
        assertEquals("4 to 6 LPA", text(detail, R.id.tv_compensation));
        assertEquals("hr@example.com", text(detail, R.id.tv_contact));
    }

    // Offline the career screen shows the connection image and loads nothing.
    @Test
    public void careerOfflineShowsConnectionImage() {
        offline();
        CareerActivity career = openCareer();
        assertEquals(View.VISIBLE, career.findViewById(R.id.iv_connection).getVisibility());
        // A null adapter means no list was ever attached.
        assertNull(((ListView) career.findViewById(R.id.lv_list)).getAdapter());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    // Apply asks a name; empty and "null" are refused, a name opens an e-mail chooser
    // "Apply for <position>".
    @Test
    public void careerApplyNeedsName() {
        click(((ListView) openCareer().findViewById(R.id.lv_list)).getChildAt(0));
        CareerDetailActivity detail = follow(CareerDetailActivity.class);
        click(detail, R.id.btn_apply);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = (EditText) shadowOf(dialog).getView();
        // Each refused value, the empty string and the literal text null, must set the error,
        // leave the dialog open and start nothing before a real name is tried.
        for (String refused : new String[] {"", "null"}) {
            name.setText(refused);
            click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
            assertEquals("Enter your name", String.valueOf(name.getError()));
            assertTrue(dialog.isShowing());
            assertNull(nextStarted());
        }
        name.setText("Asha Verma");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The subject uses row 0's position, and the body must begin with the typed name.
        Intent mail = chosen();
        assertEquals("Apply for Android Developer", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Asha Verma"));
        assertFalse(dialog.isShowing());
    }

    // Contact us puts the office marker on the map at zoom 13; the phone calls only with
    // CALL_PHONE granted; the e-mail opens a chooser.
    @Test
    public void contactUsMapCallAndMail() {
        click(launcher(), R.id.btn_contactus);
        ContactusActivity contact = follow(ContactusActivity.class);
        // A one-slot array lets the lambda store the handle, because a lambda cannot assign a
        // local variable; the assertions then read map[0].
        MapHandle[] map = new MapHandle[1];
        ((SupportMapFragment) contact.getSupportFragmentManager().findFragmentById(R.id.map)).a(m -> map[0] = m);
        assertEquals(1, map[0].markers.size());
        assertEquals("Example Corp", map[0].markers.get(0).getTitle());
        assertEquals(23.055193, map[0].markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(72.5585, map[0].markers.get(0).getPosition().longitude, 1e-9);
        // The camera target must equal the marker position, and a delta of 0 requires a zoom of
        // exactly 13.
        assertEquals(map[0].markers.get(0).getPosition(), map[0].target);
        assertEquals(13f, map[0].zoom, 0f);

        // Denying CALL_PHONE first shows that a click starts nothing without it; after granting,
        // the same click starts ACTION_CALL with a tel: URI.
        shadowOf(app()).denyPermissions(Manifest.permission.CALL_PHONE);
        click(contact, R.id.tv_phno);
        assertNull(nextStarted());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(contact, R.id.tv_phno);
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:01234567890", call.getDataString());

        click(contact, R.id.tv_email);
        // The recipient array must hold exactly one address.
        assertArrayEquals(new String[] {"software@examplecorp.example"}, chosen().getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** Types the form; as typing on a device does, that removes the fields' error marks. */
    private static void fill(LatestActivity write, String name, String mobile, String idea) {
        // Texts and view ids are paired by index: name goes to tv_name, mobile to tv_phno and idea
        // to et_idea.
        String[] texts = {name, mobile, idea};
        int[] ids = {R.id.tv_name, R.id.tv_phno, R.id.et_idea};
        for (int i = 0; i < ids.length; i++) {
            type(write, ids[i], texts[i]);
            ((TextView) write.findViewById(ids[i])).setError(null);
        }
    }

    private static void assertErrors(LatestActivity write, String name, String mobile, String idea) {
        // A null argument asserts that the field has no error mark, so one call checks all three
        // fields.
        assertEquals(name, error(write, R.id.tv_name));
        assertEquals(mobile, error(write, R.id.tv_phno));
        assertEquals(idea, error(write, R.id.et_idea));
    }

    // Write to GIL checks name, mobile (10+) and idea in that order, marking only the first
    // failing field; the button and the done menu item send, and "Success" clears the form.
    @Test
    public void writeToGilValidatesAndSends() {
        click(launcher(), R.id.btn_write);
        LatestActivity write = follow(LatestActivity.class);
        // Each step refills the earlier fields with valid values, so only the next check in order
        // can fail. For example, 987654321 has nine digits and is refused as invalid, while
        // 9876543210 has ten and passes.
        click(write, R.id.btn_idea);
        assertErrors(write, "Enter your name", null, null);
        fill(write, "Ravi", "", "");
        click(write, R.id.btn_idea);
        assertErrors(write, null, "Enter your mobile no.", null);
        fill(write, "Ravi", "987654321", "");
        click(write, R.id.btn_idea);
        assertErrors(write, null, "Invalid mobile no", null);
        fill(write, "Ravi", "9876543210", "");
        click(write, R.id.btn_idea);
        assertErrors(write, null, null, "Share your Idea / Feedback");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        fill(write, "Ravi", "9876543210", "A canteen app");
        click(write, R.id.btn_idea);
        // With all three fields valid, the success toast shows and the concatenated field texts
        // must be empty.
        assertEquals("Send Successfully..", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(write, R.id.tv_name) + text(write, R.id.tv_phno) + text(write, R.id.et_idea));

        fill(write, "Meera", "9123456780", "Dark theme");
        // The menu item must report that it was handled, and idle() lets pending work finish
        // before the form is checked.
        assertTrue(shadowOf(write).clickMenuItem(R.id.menu_item));
        idle();
        assertEquals("", text(write, R.id.tv_name) + text(write, R.id.tv_phno) + text(write, R.id.et_idea));

        // a reply other than "Success" (the service refuses a blank name) is shown and keeps the form
        fill(write, " ", "9123456780", "Dark theme");
        click(write, R.id.btn_idea);
        assertEquals("Fail", ShadowToast.getTextOfLatestToast());
        // The idea text is still present, so the failed reply did not clear the form.
        assertEquals("Dark theme", text(write, R.id.et_idea));
    }

    /**
     * SOCIAL, PAGES and URLS are parallel by index: the button SOCIAL[i] opens PAGES[i], and that
     * page loads URLS[i].
     */
    private static final int[] SOCIAL = {R.id.tv_facebook, R.id.tv_insta, R.id.tv_google, R.id.tv_linkdein, R.id.tv_twitter};
    private static final Class<?>[] PAGES = {FbActivity.class, InstaActivity.class, GooglePlusActivity.class,
            LinkdeinActivity.class, TwitterActivity.class};
    private static final String[] URLS = {"https://www.facebook.com/ExampleCorp", "https://www.instagram.com/examplecorp/",
            "https://plus.google.com/u/0/+ExampleCorp", "https://www.linkedin.com/company/gujarat-infotech-ltd-",
            "https://twitter.com/ExampleCorp"};

    /** Opens AMS from the launcher and each social page from there. */
    private static Activity[] openSocialPages() {
        click(launcher(), R.id.btn_ams);
        AMSActivity ams = follow(AMSActivity.class);
        Activity[] pages = new Activity[SOCIAL.length];
        for (int i = 0; i < SOCIAL.length; i++) {
            click(ams, SOCIAL[i]);
            // asSubclass turns the Class<?> entry into a Class<? extends Activity> and throws
            // ClassCastException for an entry that is not an Activity.
            pages[i] = follow(PAGES[i].asSubclass(Activity.class));
        }
        return pages;
    }

    // Each social page loads its page URL.
    @Test
    public void socialPagesLoadTheirPage() {
        Activity[] pages = openSocialPages();
        for (int i = 0; i < pages.length; i++) {
            assertEquals(URLS[i], shadowOf((WebView) pages[i].findViewById(R.id.webView)).getLastLoadedUrl());
            assertEquals(View.GONE, pages[i].findViewById(R.id.iv_connection).getVisibility());
        }
    }

    // Offline each social page shows the connection image and loads nothing.
    @Test
    public void socialPagesOfflineShowConnectionImage() {
        offline();
        for (Activity page : openSocialPages()) {
            assertEquals(View.VISIBLE, page.findViewById(R.id.iv_connection).getVisibility());
            // Offline, nothing was ever loaded into the WebView, so the recorded last URL stays
            // null.
            assertNull(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
