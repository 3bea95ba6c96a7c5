/*
 * Robolectric tests drive the employee screens reached through signIn: the leave screen with its
 * tabs and leave-type sections, the job profile list, and the opportunity list with its referral
 * dialog. Each test signs in with the same login, clicks a menu tile and asserts on the screen it
 * starts. Rows are read through row(), which lays the list out first, and spinner changes go
 * through select(), which idles so the app's selection handling has run before anything is
 * checked.
 */
package com.dorralix.gil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import unnamed.BlankFragment;
import unnamed.DataCache;

public class EmployeeScreensTest extends AppTestSupport {

    // The HR Mantra leave tile opens APPLY LEAVE with the login's name, department, code
    // and balance; LEAVE STATUS is the empty page.
    @Test
    public void leaveScreenShowsLoginDataAndEmptyStatusPage() {
        click(signIn("100001", "1234"), R.id.rl_personal);
        AMSLeaveActivity leave = follow(AMSLeaveActivity.class);

        TabLayout tabs = leave.findViewById(R.id.tabs);
        assertEquals("APPLY LEAVE", tabs.getTabAt(0).getText().toString());
        // The header joins the login's name with its code in parentheses, and the balance is
        // compared as the text 12.5.
        assertEquals("Asha Information Technology ( 100001 )", text(leave, R.id.tv_namecode));
        assertEquals("12.5", text(leave, R.id.tv_balance));

        selectTab(leave, 1);
        assertEquals("LEAVE STATUS", tabs.getTabAt(1).getText().toString());
        // The loop keeps the last BlankFragment among the manager's fragments; that fragment must
        // be added and have no view.
        Fragment status = null;
        for (Fragment f : leave.getSupportFragmentManager().getFragments()) {
            status = f instanceof BlankFragment ? f : status;
        }
        assertTrue(status.isAdded());
        assertNull(status.getView());
    }

    // Leave type rule: Half shows the half table and time row, Full keeps the table but
    // hides the time row, More shows the more table instead.
    @Test
    public void leaveTypeSwitchesSections() {
        click(signIn("100001", "1234"), R.id.rl_personal);
        AMSLeaveActivity leave = follow(AMSLeaveActivity.class);
        Spinner type = leave.findViewById(R.id.spn_leave);

        // Positions 1, 2 and 0 are Full, More and Half. For Full, assertShown(leave, true, false,
        // false) means the half table shows while the more table and the time row stay hidden.
        select(type, 1);
        assertEquals("Full Leave", type.getSelectedItem().toString());
        assertShown(leave, true, false, false);
        select(type, 2);
        assertShown(leave, false, true, false);
        // Returning to position 0 last checks that Half brings back the time row after the other
        // types hid it.
        select(type, 0);
        assertEquals("Half Leave", type.getSelectedItem().toString());
        assertShown(leave, true, false, true);
    }

    // The job profile tile lists the signed-in employee's job details from the service.
    @Test
    public void jobProfileListsEmployeesJobDetails() {
        click(signIn("100001", "1234"), R.id.rl_job);
        JobProfileActivity profile = follow(JobProfileActivity.class);

        ListView list = profile.findViewById(R.id.lv_list);
        String[][] expected = {
                {"Role", "Develops and maintains the employee mobile apps"},
                {"Reporting", "Reports to Rahul Mehta, IT Manager"},
                {"Key Tasks", "Feature work, code reviews and release support"}};
        // The adapter count is checked before any row, so an extra or missing entry fails even
        // when the first rows match.
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_srno)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_detail)).getText().toString());
        }
    }

    // The opportunity tile's dialog leads to the list with heads, titles, downloaded
    // images and the referral count from the service; the loading dialog closes, on a failed load too.
    @Test
    public void opportunitiesListWithImagesAndReferralCount() {
        OpportunityActivty opportunities = openOpportunities();

        assertEquals("Referral Count : 3", text(opportunities, R.id.tv_referralcount));
        ListView list = opportunities.findViewById(R.id.lv_opplist);
        String[][] expected = {{"Engineering", "Backend Developer"}, {"Sales", "Regional Sales Lead"}};
        assertEquals(expected.length, list.getAdapter().getCount());
        for (int i = 0; i < expected.length; i++) {
            View row = row(list, i);
            assertEquals(expected[i][0], ((TextView) row.findViewById(R.id.tv_head)).getText().toString());
            assertEquals(expected[i][1], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            // A drawable on each image view shows that the row's image was downloaded and set.
            assertNotNull(((ImageView) row.findViewById(R.id.iv_image)).getDrawable());
        }
        assertFalse(opportunities.progressDialog.isShowing());

        // With the cached list emptied, the next visit behaves like a first one and has no earlier
        // list to show while offline.
        DataCache.opportunities = new ArrayList<>(); // a first visit, with no list from an earlier one, offline
        AMSMenuActivity menu = signIn("100001", "1234");
        // Going offline after signing in makes only the opportunity load fail, and the progress
        // dialog must still end closed.
        offline();
        click(menu, R.id.rl_opportunite);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.icon_close));
        assertFalse(follow(OpportunityActivty.class).progressDialog.isShowing());
    }

    // Referral rules: name required, phone required and 10+ characters; a valid referral
    // is sent, closes the dialog and refreshes the count.
    @Test
    public void referralDialogValidatesThenSendsAndRefreshesCount() {
        OpportunityActivty opportunities = openOpportunities();
        ListView list = opportunities.findViewById(R.id.lv_opplist);
        click(row(list, 0).findViewById(R.id.btn_inquiry));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        EditText name = dialog.findViewById(R.id.et_name);
        EditText phone = dialog.findViewById(R.id.et_no);

        // Each send fixes one more field, so the errors come in order: missing name, missing
        // phone, then a nine-digit phone as invalid. While any check fails, the dialog stays open
        // and the count stays at 3.
        click(dialog.findViewById(R.id.btn_send));
        assertEquals("Enter Referral Name", String.valueOf(name.getError()));
        name.setText("Kiran Shah");
        click(dialog.findViewById(R.id.btn_send));
        assertEquals("Enter Contact no", String.valueOf(phone.getError()));
        phone.setText("987654321");
        click(dialog.findViewById(R.id.btn_send));
        assertEquals("Enter valid Contact no", String.valueOf(phone.getError()));
        assertTrue(dialog.isShowing());
        assertEquals("Referral Count : 3", text(opportunities, R.id.tv_referralcount));

        phone.setText("9876543210");
        // The ten-digit number passes, so the send closes the dialog, shows the thank-you toast
        // and raises the count from 3 to 4.
        click(dialog.findViewById(R.id.btn_send));
        assertFalse(dialog.isShowing());
        assertEquals("Thankyou for sharing your Referral", ShadowToast.getTextOfLatestToast());
        assertEquals("Referral Count : 4", text(opportunities, R.id.tv_referralcount));
    }

    private OpportunityActivty openOpportunities() {
        // The tile first shows a dialog; closing it with icon_close leads on to the opportunity
        // list, which is returned.
        click(signIn("100001", "1234"), R.id.rl_opportunite);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.icon_close));
        return follow(OpportunityActivty.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list's row at a position as laid out on screen. */
    private static View row(ListView list, int position) {
        // Rows exist only after measure and layout, so the list gets an exact 1080 by 1920 size,
        // and idle() runs pending work before a row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
        // getChildAt counts from the first visible row, so the position is offset by
        // getFirstVisiblePosition; with the list at the top, position 1 is child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void select(Spinner spinner, int position) {
        // idle() runs pending main-looper work so the selection listener has acted before
        // visibility is checked.
        spinner.setSelection(position);
        idle();
    }

    private static void assertShown(Activity leave, boolean half, boolean more, boolean time) {
        assertEquals(half, leave.findViewById(R.id.tl_hf).getVisibility() == View.VISIBLE);
        assertEquals(more, leave.findViewById(R.id.tl_more).getVisibility() == View.VISIBLE);
        // The time label and the time field must both follow the time flag.
        assertEquals(time, leave.findViewById(R.id.tv_time).getVisibility() == View.VISIBLE);
        assertEquals(time, leave.findViewById(R.id.et_time).getVisibility() == View.VISIBLE);
    }
}
