/*
 * Exercises the attendance screen opened from the menu's rl_atten tile: its month page
 * (AttendanceFragment), its second tab (AttendanceRequestFragment), the reasons screen a row opens
 * and the all-requests screen. Each test signs in against a new service, so the assertions pin
 * that service's fixed dates, times and reasons. List rows are built by asking the adapter for
 * every position's view, and colours or drawable resources are read from row backgrounds. Date and
 * time pickers are opened through their fields to check they show, but the picked value is handed
 * straight to the fragment's onDateSet or onTimeSet. Toasts are checked and then reset, so a later
 * check cannot see an older toast.
 */
package com.dorralix.gil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AttendanceFragment;
import unnamed.AttendanceRequestFragment;

/** Monthly attendance, attendance reasons, update time and all requests. */
public class AttendanceTest extends AppTestSupport {

    // Years -> months -> the latest month's rows coloured by status code, late in / early out
    // in red; another year or a searched month reloads; a row opens its reasons with its date, a row
    // with a blank punch too; offline, the search icon loads nothing.
    @Test
    public void monthlyAttendance() {
        AttendanceFragment month = page(attendance("100001", "1234"), AttendanceFragment.class);
        Spinner years = find(month, R.id.spn_year);
        Spinner months = find(month, R.id.spn_month);
        // The latest year and its latest month are selected by default: 2026 of two years, and 12
        // of months 11 and 12.
        assertEquals("2026", years.getSelectedItem());
        assertEquals(2, years.getCount());
        assertEquals("[11, 12]", items(months));
        assertEquals("12", months.getSelectedItem());
        ListView list = find(month, R.id.lv_list);
        assertEquals(10, list.getCount());

        View normal = row(list, "01/12/2026");
        assertEquals("09:20 AM", text(normal, R.id.tv_in));
        // Ordinary punches keep the attendae drawable, compared by the resource id the background
        // was created from.
        assertEquals(R.drawable.attendae, resId(normal, R.id.tv_in));
        assertEquals(R.drawable.attendae, resId(normal, R.id.tv_out));
        View late = row(list, "02/12/2026");
        // A late in punch turns the in field into a plain red ColorDrawable while the out field
        // keeps its drawable.
        assertEquals(Color.RED, colour(late, R.id.tv_in));
        assertEquals(R.drawable.attendae, resId(late, R.id.tv_out));
        View early = row(list, "03/12/2026"); // left at 11:45 AM, shift ends 06:30 PM
        assertEquals(R.drawable.attendae, resId(early, R.id.tv_in));
        assertEquals(Color.RED, colour(early, R.id.tv_out));

        // Absent days (status code 1) colour the row but, unlike assertStatus rows, keep in and
        // out visible.
        View absent = row(list, "08/12/2026"); // code 1 keeps in/out
        assertEquals(Color.parseColor("#FBA090"), colour(absent, R.id.ll_data));
        assertEquals(View.VISIBLE, absent.findViewById(R.id.tv_in).getVisibility());
        assertStatus(row(list, "04/12/2026"), "#DBCBDB", "Casual Leave");
        assertStatus(row(list, "05/12/2026"), "#ffff00", "Week Off");
        assertStatus(row(list, "09/12/2026"), "#04B904", "Approved - client visit");

        // The month is changed first and the search icon then loads November, which has two rows.
        months.setSelection(0); // November, then the search icon
        click(find(month, R.id.tv_search));
        assertEquals(2, list.getCount());
        assertEquals(Color.RED, colour(row(list, "30/11/2026"), R.id.tv_in));

        // Changing the year and idling reloads both the month list and that year's latest month.
        years.setSelection(1); // 2025 loads its months and its latest month
        idle();
        assertEquals("[12]", items(months));
        assertStatus(row(list, "25/12/2025"), "#FFBBDD", "Christmas");

        // The reasons screen is built as a separate activity, so the month fragment stays usable
        // for the next steps.
        reasons(month, "24/12/2025"); // opens the reasons screen for that date
        years.setSelection(0); // back to 2026 and its latest month
        idle();
        // A row without an out punch must still open its reasons screen without failing.
        reasons(month, "11/12/2026"); // no out punch given at all

        // A new sign-in comes before going offline, because signIn itself needs the service.
        AMSMenuActivity menu = signIn("100001", "1234");
        offline();
        click(menu, R.id.rl_atten);
        AttendanceFragment offline = page(follow(AMSAttendenceActivity.class), AttendanceFragment.class);
        assertToast("Can not find active connection. Try again later.");
        click(find(offline, R.id.tv_search));
        // Offline, the search icon leaves the list without any adapter.
        assertNull(((ListView) find(offline, R.id.lv_list)).getAdapter());
    }

    // A day's row opens its movements, labelled by reason type; a day without any says so.
    @Test
    public void attendanceReasons() {
        AttendanceFragment month = page(attendance("100001", "1234"), AttendanceFragment.class);
        AttenReasonFragment reasons = reasons(month, "02/12/2026");
        assertEquals("Selected Date : 02/12/2026", text(reasons.getWindow().getDecorView(), R.id.tv_selecteddate));
        // Only the first movement row is built; it shows the reason number, the times and the
        // reason type with its text.
        View movement = rows(reasons.findViewById(R.id.lv_list)).get(0);
        assertEquals("Reason : 1", text(movement, R.id.tv_reasonno));
        assertEquals("11:00 AM", text(movement, R.id.tv_outtime));
        assertEquals("12:15 PM", text(movement, R.id.tv_intime));
        assertEquals("Office Work ( Client meeting at Hinjewadi )", text(movement, R.id.tv_reason));
        assertEquals("Lunch", reasonOf(reasons(month, "03/12/2026")));
        assertEquals("Personal", reasonOf(reasons(month, "07/12/2026")));

        // A day without movements leaves the list without an adapter and shows a toast instead.
        assertNull(((ListView) reasons(month, "01/12/2026").findViewById(R.id.lv_list)).getAdapter());
        assertToast("No one data will be available");

        AttendanceFragment other = page(attendance("100002", "5678"), AttendanceFragment.class);
        // User 100002's data labels the same date with the out-station reason type.
        assertEquals("Out Stations", reasonOf(reasons(other, "02/12/2026")));
    }

    // In/out flow: date picker, date and checkbox checks, which tables show, recorded times.
    @Test
    public void updateTimeChecksTheDate() {
        AttendanceRequestFragment update = updateTime();
        // Done before any date is picked only shows a toast.
        click(find(update, R.id.btn_done));
        assertToast("Select your Date");
        pickDate(update, 2026, 12, 7);
        assertEquals("07/12/2026", text(update.getView(), R.id.et_bdate));
        // The in/out type is chosen, but with neither checkbox ticked, Done asks for a time.
        click(find(update, R.id.rb_inout));
        click(find(update, R.id.btn_done));
        assertToast("Select In Time / Out Time");

        // Each click toggles a checkbox, so these steps give in only, then out only, then both,
        // with cancel returning to the selection between runs.
        click(find(update, R.id.chk_intime));
        click(find(update, R.id.btn_done));
        assertTables(update, View.VISIBLE, View.GONE);
        assertEquals("07/12/2026", text(update.getView(), R.id.tv_date));
        assertEquals("09:28 AM", text(update.getView(), R.id.tv_intime));
        assertEquals("06:31 PM", text(update.getView(), R.id.tv_outtime));
        click(find(update, R.id.btn_cancel));
        click(find(update, R.id.chk_intime));
        click(find(update, R.id.chk_outtime));
        click(find(update, R.id.btn_done));
        assertTables(update, View.GONE, View.VISIBLE);
        click(find(update, R.id.btn_cancel));
        click(find(update, R.id.chk_intime));
        click(find(update, R.id.btn_done));
        assertTables(update, View.VISIBLE, View.VISIBLE);

        click(find(update, R.id.btn_cancel));
        // 2 December already has a request, so the update panel stays hidden.
        pickDate(update, 2026, 12, 2);
        click(find(update, R.id.btn_done));
        assertToast("This Date Update request is already done");
        assertEquals(View.GONE, find(update, R.id.ll_updaterequest).getVisibility());
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, so 1 is added to match pickDate's 1-12 convention; today
        // itself is refused.
        pickDate(update, now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        click(find(update, R.id.btn_done));
        assertToast("You can not update request for current date");
    }

    // In/out flow: time pickers fill the fields; send wants in time, out time, reason; success clears.
    @Test
    public void updateTimeSendsInOutRequest() {
        AttendanceRequestFragment update = updateTime();
        pickDate(update, 2026, 12, 1);
        click(find(update, R.id.rb_inout));
        click(find(update, R.id.chk_intime));
        click(find(update, R.id.chk_outtime));
        click(find(update, R.id.btn_done));
        click(find(update, R.id.btn_send));
        assertToast("Enter In time");
        // onTimeSet takes a 24-hour value. 0:30 shows as "12:30 AM" and 13:05 as "1:05 PM",
        // without a leading zero, and the second pick replaces the first.
        pickTime(update, R.id.tv_inshouldbe, 0, 30);
        assertEquals("12:30 AM", text(update.getView(), R.id.tv_inshouldbe));
        pickTime(update, R.id.tv_inshouldbe, 13, 5);
        assertEquals("1:05 PM", text(update.getView(), R.id.tv_inshouldbe));
        click(find(update, R.id.btn_send));
        assertToast("Enter Out time");
        pickTime(update, R.id.tv_outshouldbe, 18, 30);
        assertEquals("6:30 PM", text(update.getView(), R.id.tv_outshouldbe));
        click(find(update, R.id.btn_send));
        assertToast("Enter Valid Reason");
        ((EditText) find(update, R.id.tv_reason)).setText("Forgot to punch");
        click(find(update, R.id.btn_send));
        assertToast("In Out request add successfully");
        // The three texts are joined with nothing between them, so one empty string means all
        // three fields were cleared.
        assertEquals("", text(update.getView(), R.id.tv_inshouldbe) + text(update.getView(), R.id.tv_outshouldbe)
                + text(update.getView(), R.id.tv_reason));

        // Going back and pressing Done for the same date now meets the request just sent.
        click(find(update, R.id.btn_cancel)); // the date now has its request
        click(find(update, R.id.btn_done));
        assertToast("This Date Update request is already done");
    }

    // Movement flow: the date's movements, adding one (checks in order), updating one, which
    // then shows in All requests.
    @Test
    public void updateTimeMovements() {
        AttendanceRequestFragment update = updateTime();
        pickDate(update, 2026, 12, 7);
        click(find(update, R.id.rb_movement));
        click(find(update, R.id.btn_done));
        assertEquals("07/12/2026", text(update.getView(), R.id.tv_datem));
        ListView list = find(update, R.id.lv_list);
        List<View> moves = rows(list);
        assertEquals(2, moves.size());
        // texts() joins the fields with single spaces: number, out time, in time and reason type.
        assertEquals("3 03:00 PM 04:00 PM Personal", texts(moves.get(0), R.id.tv_no, R.id.tv_touttime, R.id.tv_tintime, R.id.tv_treason));
        // Passing the first row as convertView makes the adapter reuse it. The double space shows
        // the empty in time was written over the recycled "04:00 PM" rather than left in place.
        View notBack = list.getAdapter().getView(1, moves.get(0), list); // a recycled row, no in time yet
        assertEquals("5 05:10 PM  Out Stations", texts(notBack, R.id.tv_no, R.id.tv_touttime, R.id.tv_tintime, R.id.tv_treason));

        click(find(update, R.id.tv_addday));
        assertEquals(View.VISIBLE, find(update, R.id.ll_addrequest).getVisibility());
        // The add panel opens with Office Work as the reason type, which shows the office-work
        // section.
        assertEquals(View.VISIBLE, find(update, R.id.ll_ofcwork).getVisibility()); // Office Work first
        // The add form checks its fields in order: out time, then in time, then reason, and the
        // reason error sits on the EditText rather than in a toast.
        click(find(update, R.id.btn_msend));
        assertToast("Enter Out time");
        pickTime(update, R.id.et_moutime, 14, 0);
        click(find(update, R.id.btn_msend));
        assertToast("Enter In time");
        pickTime(update, R.id.et_mintime, 15, 30);
        click(find(update, R.id.btn_msend));
        assertEquals("Enter Valid Reason", ((EditText) find(update, R.id.tv_mreason)).getError().toString());
        ((Spinner) find(update, R.id.spn_reason)).setSelection(2); // Out Station
        idle();
        assertEquals(View.GONE, find(update, R.id.ll_ofcwork).getVisibility());
        ((EditText) find(update, R.id.tv_mreason)).setText("Vendor audit");
        click(find(update, R.id.btn_msend));
        assertToast("Movement request add successfully");
        assertEquals("", text(update.getView(), R.id.et_moutime) + text(update.getView(), R.id.tv_mreason));
        click(find(update, R.id.btn_mallcancel)); // back, and the date again lists the new movement
        click(find(update, R.id.btn_done));
        moves = rows(find(update, R.id.lv_list));
        // The new movement appears as the third row, with picked times shown without a leading
        // zero.
        assertEquals("2:00 PM 3:30 PM Out Stations", texts(moves.get(2), R.id.tv_touttime, R.id.tv_tintime, R.id.tv_treason));

        // Update on the first movement opens the update panel, prefilled with that movement's
        // reason type and times.
        click(moves.get(0).findViewById(R.id.tv_tupdate));
        assertEquals(View.VISIBLE, find(update, R.id.ll_uprequest).getVisibility());
        assertEquals("Personal 03:00 PM 04:00 PM", texts(update.getView(), R.id.tv_upoutreason, R.id.tv_upouttime, R.id.tv_upintime));
        // The update form checks out time, in time and reason in the same order as the add form.
        click(find(update, R.id.btn_upsend));
        assertToast("Enter Out Time");
        pickTime(update, R.id.tv_upoutshouldbe, 14, 45);
        click(find(update, R.id.btn_upsend));
        assertToast("Enter In Time");
        pickTime(update, R.id.tv_upinshouldbe, 16, 10);
        click(find(update, R.id.btn_upsend));
        assertEquals("Enter Valid Reason", ((EditText) find(update, R.id.tv_upreason)).getError().toString());
        ((Spinner) find(update, R.id.spn_upreason)).setSelection(1); // Personal
        ((EditText) find(update, R.id.tv_upreason)).setText("Bank queue");
        click(find(update, R.id.btn_upsend));
        assertToast("Movement request Update successfully");
        assertEquals(View.GONE, find(update, R.id.ll_uprequest).getVisibility());

        click(find(update, R.id.tv_view));
        AllRequestsActivity all = follow(AllRequestsActivity.class);
        click(all, R.id.tv_movement);
        // The updated movement is the third row of the movement requests, dated "dd MMM yyyy" and
        // on the pending drawable.
        View sent = rows(all.findViewById(R.id.lv_listmove)).get(2);
        assertEquals("07 Dec 2026 2:45 PM 4:10 PM Bank queue",
                texts(sent, R.id.tv_hmovedate, R.id.tv_hnewout, R.id.tv_hnewin, R.id.tv_hvalidreason));
        assertEquals(R.drawable.pending, resId(sent, R.id.tv_hmovedate));
    }

    // In/out requests and, on the Movement tab, movement requests, each dated "dd MMM yyyy"
    // on its status background; a time not asked for and an absent admin/reject reason are hidden.
    @Test
    public void allRequests() {
        click(find(updateTime(), R.id.tv_view));
        AllRequestsActivity all = follow(AllRequestsActivity.class);
        List<View> rows = rows(all.findViewById(R.id.lv_list));
        assertEquals(3, rows.size());
        // An empty should-be time leaves two spaces in the joined text: here the out time is
        // missing, and in the next row the in time is.
        assertEquals("02 Dec 2026 09:30 AM  Stuck in traffic Approved by manager",
                texts(rows.get(0), R.id.tv_hdate, R.id.tv_hinshold, R.id.tv_houtshold, R.id.tv_hreason, R.id.tv_hadreason));
        assertEquals(R.drawable.accept, resId(rows.get(0), R.id.tv_hdate));
        assertEquals("03 Dec 2026  06:30 PM", texts(rows.get(1), R.id.tv_hdate, R.id.tv_hinshold, R.id.tv_houtshold));
        assertEquals(R.drawable.reject, resId(rows.get(1), R.id.tv_hdate));
        assertEquals(R.drawable.pending, resId(rows.get(2), R.id.tv_hdate));
        // A pending request with no admin reason hides that field.
        assertEquals(View.GONE, rows.get(2).findViewById(R.id.tv_hadreason).getVisibility());

        click(all, R.id.tv_movement);
        rows = rows(all.findViewById(R.id.lv_listmove));
        assertEquals(2, rows.size());
        assertEquals("02 Dec 2026 11:00 AM 12:00 PM Meeting ended early",
                texts(rows.get(0), R.id.tv_hmovedate, R.id.tv_hnewout, R.id.tv_hnewin, R.id.tv_hvalidreason));
        assertEquals(R.drawable.accept, resId(rows.get(0), R.id.tv_hmovedate));
        // An accepted movement hides the reject reason field, and a rejected one shows it.
        assertEquals(View.GONE, rows.get(0).findViewById(R.id.tv_hrejectreason).getVisibility());
        assertEquals(R.drawable.reject, resId(rows.get(1), R.id.tv_hmovedate));
        assertEquals("Lunch is limited to 40 minutes", text(rows.get(1), R.id.tv_hrejectreason));

        click(all, R.id.tv_inout);
        // Switching back to the in/out tab shows the same three in/out rows again.
        assertEquals(3, rows(all.findViewById(R.id.lv_list)).size());
    }

    // ---- helpers

    private static AMSAttendenceActivity attendance(String code, String pin) {
        // Signs in anew, so each call starts from a fresh menu, and opens the attendance tile.
        click(signIn(code, pin), R.id.rl_atten);
        return follow(AMSAttendenceActivity.class);
    }

    /**
     * Always uses user 100001 and the second tab of the attendance screen.
     */
    private static AttendanceRequestFragment updateTime() {
        AMSAttendenceActivity activity = attendance("100001", "1234");
        selectTab(activity, 1);
        return page(activity, AttendanceRequestFragment.class);
    }

    private static <T extends Fragment> T page(AMSAttendenceActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // Cast to the requested type so callers can call fragment methods such as
                // onDateSet without their own casts.
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static AttenReasonFragment reasons(AttendanceFragment month, String date) {
        // Clicking the row starts the reasons screen, which follow builds; the shown date is
        // checked before returning.
        click(row((ListView) find(month, R.id.lv_list), date));
        AttenReasonFragment reasons = follow(AttenReasonFragment.class);
        assertEquals("Selected Date : " + date, text(reasons.getWindow().getDecorView(), R.id.tv_selecteddate));
        return reasons;
    }

    private static String reasonOf(AttenReasonFragment reasons) {
        // Only the first movement row's reason is read.
        return text(rows(reasons.findViewById(R.id.lv_list)).get(0), R.id.tv_reason);
    }

    /** Opens the date picker as the user does, then hands the fragment the picked date (month 1-12). */
    private static void pickDate(AttendanceRequestFragment update, int year, int month, int day) {
        click(find(update, R.id.tv_cal));
        android.app.DialogFragment picker = (android.app.DialogFragment)
                update.getActivity().getFragmentManager().findFragmentByTag("DatePickerDialog");
        assertTrue(picker instanceof DatePickerDialog && picker.getDialog().isShowing());
        // The fragment's callback takes a zero-based month, so December is passed as 11.
        update.onDateSet((DatePickerDialog) picker, year, month - 1, day);
        // The picker is dismissed so a later lookup by tag finds the newly shown picker rather
        // than this one.
        picker.dismiss();
        idle();
    }

    /** Taps a time field, checks the time picker opened, then hands the fragment the picked time. */
    private static void pickTime(AttendanceRequestFragment update, int field, int hour, int minute) {
        click(find(update, field));
        android.app.DialogFragment picker = (android.app.DialogFragment)
                update.getActivity().getFragmentManager().findFragmentByTag("Timepickerdialog");
        assertTrue(picker instanceof TimePickerDialog && picker.getDialog().isShowing());
        // The picker argument is passed as null and seconds as zero; the hour is 24-hour.
        update.onTimeSet(null, hour, minute, 0);
        picker.dismiss();
        idle();
    }

    private static void assertTables(AttendanceRequestFragment update, int in, int out) {
        // Both checks hold for any successful Done: the selection panel is hidden and the update
        // panel shown.
        assertEquals(View.VISIBLE, find(update, R.id.ll_updaterequest).getVisibility());
        assertEquals(View.GONE, find(update, R.id.ll_selection).getVisibility());
        assertEquals(in, find(update, R.id.tl_in).getVisibility());
        assertEquals(out, find(update, R.id.tl_out).getVisibility());
    }

    /** A leave/holiday style row: status colour, status text in the hours column, in and out hidden. */
    private static void assertStatus(View row, String colour, String text) {
        // Leave and holiday rows carry the status colour and text, with the in and out fields
        // hidden.
        assertEquals(Color.parseColor(colour), colour(row, R.id.ll_data));
        assertEquals(text, text(row, R.id.tv_totalhrs));
        assertEquals(View.GONE, row.findViewById(R.id.tv_in).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_out).getVisibility());
    }

    private static void assertToast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // Resetting means the next assertToast fails if no new toast was shown.
        ShadowToast.reset();
    }

    private static List<View> rows(View list) {
        ListView listView = (ListView) list;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < listView.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh view for every position,
            // so no row shares views with another.
            rows.add(listView.getAdapter().getView(i, null, listView));
        }
        return rows;
    }

    /**
     * Returns the first row whose tv_date equals the given text and fails if none does.
     */
    private static View row(ListView list, String date) {
        for (View row : rows(list)) {
            if (text(row, R.id.tv_date).equals(date)) {
                return row;
            }
        }
        throw new AssertionError("no row " + date);
    }

    private static String items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i));
        }
        // Produces the list's toString form, for example "[11, 12]".
        return items.toString();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(Fragment fragment, int id) {
        // Unchecked cast to whatever view type the caller assigns; a wrong target type fails with
        // ClassCastException at the call site.
        return (V) fragment.getView().findViewById(id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String texts(View parent, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            // No space goes before the first value. An empty middle value still gets its
            // separator, so "a", "" and "b" give "a  b".
            s.append(s.length() == 0 ? "" : " ").append(text(parent, id));
        }
        return s.toString();
    }

    private static int colour(View parent, int id) {
        // Only works for backgrounds set as a plain colour; a resource drawable here throws
        // ClassCastException.
        return ((ColorDrawable) parent.findViewById(id).getBackground()).getColor();
    }

    private static int resId(View parent, int id) {
        // Returns the resource id the shadowed drawable was created from, so row backgrounds
        // compare with R.drawable values.
        return shadowOf(parent.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
