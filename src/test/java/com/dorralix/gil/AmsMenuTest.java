/*
 * Drives the signed-in AMS menu through Robolectric. Each test signs in with
 * AppTestSupport.signIn, which walks the launcher, login and menu screens against the service
 * started for that test, and then inspects one of the three tab pages. The private helpers find a
 * page's fragment view by class, read text, click and idle, and answer the newest AlertDialog.
 * They also reduce the movement buttons to a space-separated string of names, which tests compare
 * with ALL or LOCKED. The service keeps each user's movement status across calls within a test, so
 * tap order matters: a confirmed movement changes what the next opening of the panel offers.
 */
package com.dorralix.gil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import unnamed.ChangePinFragment;
import unnamed.HomeFragment;
import unnamed.IdeaShareFragment;

/** AMS after sign-in: the menu, HR Mantra home with its movement panel, change pin, share idea. */
public class AmsMenuTest extends AppTestSupport {

    /**
     * usable() returns this when no movement button is clickable, because every name is skipped
     * and trim leaves nothing.
     */
    private static final String LOCKED = "";
    /**
     * Holds the five names in the same order as the arrays in usable(), so it only matches when
     * every button is clickable; reordering either side breaks the comparison.
     */
    private static final String ALL = "office outstation out personal lunch";

    /** The view of the menu's page showing the given fragment. */
    private static View page(AMSMenuActivity menu, Class<? extends Fragment> type) {
        // Takes the first fragment of the requested class that the menu's fragment manager holds.
        // A page the pager has not created yet is absent, which ends in the AssertionError below.
        for (Fragment f : menu.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static String text(View page, int id) {
        // Throws ClassCastException if the id is not a TextView and NullPointerException if the
        // page lacks the id.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void click(View page, int id) {
        // Goes through AppTestSupport.click so the main looper is idled and dialogs or task
        // results exist before the caller asserts.
        click(page.findViewById(id));
    }

    /** Clicks a button of the latest android.app.AlertDialog. */
    private static void answer(int button) {
        // Reads only android.app.AlertDialog instances; the support-library exit dialog is fetched
        // with ShadowDialog instead.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }

    /** Names of the movement buttons a user can tap (In has no action of its own). */
    private static String usable(View home) {
        // ids and names are parallel arrays: index i pairs a button with the name it contributes.
        int[] ids = {R.id.btn_office, R.id.btn_outstation, R.id.btn_out, R.id.btn_personal, R.id.btn_lunch};
        String[] names = {"office", "outstation", "out", "personal", "lunch"};
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            // Each clickable button adds a leading space plus its name. If only out is clickable,
            // the builder holds " out" and trim returns "out".
            s.append(home.findViewById(ids[i]).isClickable() ? " " + names[i] : "");
        }
        return s.toString().trim();
    }

    /** Opens the movement panel (after closing it when open); it asks the service for the status. */
    private static View movements(AMSMenuActivity menu) {
        View home = page(menu, HomeFragment.class);
        // Closing first makes the next tap open the panel again rather than toggle it shut. Per
        // the helper's doc comment, each opening asks the service for the status again, so every
        // call reflects the current server state.
        click(home, R.id.tv_close);
        click(home, R.id.rl_movement);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_move).getVisibility());
        return home;
    }

    /** Taps a movement button and answers its confirmation, checking which one asked. */
    private static void confirm(View home, int button, String title, int answer) {
        // click() idles, so the confirmation dialog already exists when it is read on the next
        // line.
        click(home, button);
        // The title is compared exactly, including any trailing space such as the one in "Out
        // station ".
        assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(answer);
    }

    /** Fills the change pin form, submits it and returns the error the given field then shows. */
    private static String refusal(View form, String old, String pin, String again, int field) {
        // Parallel arrays pairing each change-pin field with the value typed into it.
        int[] ids = {R.id.et_oldpin, R.id.et_newpin, R.id.et_connewpin};
        String[] values = {old, pin, again};
        // Errors are cleared before submitting. Otherwise an error left by an earlier call would
        // still be read back, and the null expected on a successful submit could not be told apart
        // from a stale error.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
            ((EditText) form.findViewById(ids[i])).setError(null);
        }
        click(form, R.id.btn_chngepwd);
        // Only the named field is inspected; errors set on the other two fields are ignored by
        // this helper.
        CharSequence error = ((EditText) form.findViewById(field)).getError();
        return error == null ? null : error.toString();
    }

    private static String greeting(int hour) {
        // Maps the hour of day to the expected greeting. 11 gives Morning, 12 to 15 Afternoon, 16
        // to 20 Evening, and 21 to 23 as well as 0 give Night, because 0 fails the first range.
        return hour >= 1 && hour <= 11 ? "Good Morning" : hour >= 12 && hour <= 15 ? "Good Afternoon"
                : hour >= 16 && hour <= 20 ? "Good Evening" : "Good Night";
    }

    // Tabs HR MANTRA, PASSWORD, CONTACT; Back and the toolbar both ask, only Yes finishes.
    @Test
    public void menuTabsAndExitQuestion() {
        AMSMenuActivity menu = signIn("100001", "1234");
        TabLayout tabs = menu.findViewById(R.id.tabs);
        ViewPager pager = menu.findViewById(R.id.viewpager);
        String[] titles = {"HR MANTRA", "PASSWORD", "CONTACT"};
        Class<?>[] pages = {HomeFragment.class, ChangePinFragment.class, IdeaShareFragment.class};
        // The menu must have exactly three tabs; the loop below then checks each tab's title,
        // position and page class in turn.
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            // Selecting the tab and idling lets the pager settle, so getCurrentItem matches the
            // tab index.
            tabs.getTabAt(i).select();
            idle();
            assertEquals(i, pager.getCurrentItem());
            // getItem is only checked for the fragment class it returns, not for which instance
            // the pager shows.
            assertTrue(pages[i].isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i)));
        }
        menu.onBackPressed();
        idle();
        // Back opens a support-library AlertDialog, which ShadowAlertDialog does not track, so
        // ShadowDialog's latest dialog is used.
        android.support.v7.app.AlertDialog exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // No must close the dialog and leave the menu running.
        click(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(exit.isShowing());
        assertFalse(menu.isFinishing());

        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        // Every ImageButton child of the toolbar is clicked, which reaches the toolbar's button
        // without an id. The dialog it raises becomes the latest dialog read below.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                click(toolbar.getChildAt(i));
            }
        }
        exit = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Yes is the only answer that finishes the menu.
        click(exit.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(menu.isFinishing());
    }

    // Greeting by hour, name, shift, served photo; tiles open leave, job, attendance, opportunities; Out returns.
    @Test
    public void hrHomeGreetsAndOpensScreens() {
        // The hour is read before and after sign-in so a sign-in that crosses an hour boundary
        // still matches one of the two greetings.
        int before = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AMSMenuActivity menu = signIn("100001", "1234");
        int after = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        View home = page(menu, HomeFragment.class);
        String day = text(home, R.id.tv_day);
        // The actual greeting is the failure message, so a mismatch shows what was displayed.
        assertTrue(day, day.equals(greeting(before)) || day.equals(greeting(after)));
        assertEquals("Asha Verma", text(home, R.id.tv_name));
        assertEquals("Time is 09:30 AM To 06:30 PM", text(home, R.id.tv_time));
        BitmapDrawable photo = (BitmapDrawable) ((ImageView) home.findViewById(R.id.iv_profile)).getDrawable();
        // A width of 64 confirms the drawable holds the bitmap decoded from the service's photo.
        assertEquals(64, photo.getBitmap().getWidth());

        // Parallel arrays of tiles and the screens they start. nextStarted consumes each intent,
        // so every pass sees only the intent from its own tile.
        int[] tiles = {R.id.rl_personal, R.id.rl_job, R.id.rl_atten};
        Class<?>[] screens = {AMSLeaveActivity.class, JobProfileActivity.class, AMSAttendenceActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(home, tiles[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // The opportunities tile first shows a dialog; the screen is only started after its close
        // icon is tapped.
        click(home, R.id.rl_opportunite);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        click(offer.findViewById(R.id.icon_close));
        assertFalse(offer.isShowing());
        assertEquals(OpportunityActivty.class.getName(), nextStarted().getComponent().getClassName());

        click(home, R.id.rl_out);
        assertEquals("Do you want to exit?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent back = nextStarted();
        assertEquals(AMSActivity.class.getName(), back.getComponent().getClassName());
        // The return to AMSActivity must carry FLAG_ACTIVITY_CLEAR_TOP so screens above the login
        // screen are cleared.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    // The service's status decides the usable buttons (False, Out, then final out); office work needs a
    // reason; a "Success" locks every button.
    @Test
    public void movementPanelFollowsServiceStatus() {
        AMSMenuActivity menu = signIn("100001", "1234");
        View home = movements(menu);
        // For user 100001 the first status leaves all five buttons usable.
        assertEquals(ALL, usable(home));

        click(home, R.id.btn_office);
        AlertDialog reasonDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reason dialog's custom view is the EditText itself, so the shadow's getView can be
        // cast directly.
        EditText reason = (EditText) shadowOf(reasonDialog).getView();
        // Both an empty reason and the literal text "null" are refused: the dialog stays open and
        // the field shows the error.
        for (String refused : new String[] {"", "null"}) {
            reason.setText(refused);
            click(reasonDialog.getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(reasonDialog.isShowing());
            assertEquals("Enter your valid work reason", reason.getError().toString());
        }
        reason.setText("Client visit");
        click(reasonDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(reasonDialog.isShowing());
        assertEquals("Please Goto Your Nearest Reception..", ShadowToast.getTextOfLatestToast());
        // A sent office movement locks every button at once, without waiting for the panel to be
        // reopened.
        assertEquals(LOCKED, usable(home));

        // Reopening asks the service again; after the office movement only out is offered.
        home = movements(menu);
        assertEquals("out", usable(home));
        click(home, R.id.btn_out);
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming out locks the panel, and the next reopen stays locked, so this is the final
        // out of the day.
        assertEquals(LOCKED, usable(home));
        home = movements(menu);
        assertEquals(LOCKED, usable(home));

        // User 100002 has separate status on the service, so a fresh sign-in starts with buttons
        // available again.
        home = movements(signIn("100002", "5678"));
        confirm(home, R.id.btn_lunch, "Lunch", DialogInterface.BUTTON_POSITIVE);
        assertEquals(LOCKED, usable(home));
    }

    // Out station and personal ask first; No sends nothing, Yes sends the movement and locks.
    @Test
    public void movementConfirmationsSendOnYes() {
        AMSMenuActivity menu = signIn("100001", "1234");
        View home = movements(menu);
        // Answering No must send nothing: reopening the panel still offers every button.
        confirm(home, R.id.btn_outstation, "Out station ", DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ALL, usable(movements(menu)));
        // The same home view is still used, because movements() returns the view of the same
        // HomeFragment page.
        confirm(home, R.id.btn_outstation, "Out station ", DialogInterface.BUTTON_POSITIVE);
        assertEquals(LOCKED, usable(home));
        // After an out station movement the service offers only out.
        assertEquals("out", usable(movements(menu)));

        home = movements(signIn("100002", "5678"));
        confirm(home, R.id.btn_personal, "Personal", DialogInterface.BUTTON_POSITIVE);
        // Yes on personal sends the movement, and the reply shows the reception toast and locks
        // the panel.
        assertEquals("Please Goto Your Nearest Reception..", ShadowToast.getTextOfLatestToast());
        assertEquals(LOCKED, usable(home));
    }

    // Old pin required and the login pin; new pin required, 8+, digit, lower, upper, special, no space;
    // confirm required and equal; "Success" returns to login, where the new pin works and the old one fails.
    @Test
    public void changePinRulesThenNewPinLogsIn() {
        AMSMenuActivity menu = signIn("100001", "1234");
        selectTab(menu, 1);
        View form = page(menu, ChangePinFragment.class);
        // Each call checks one rule, in the order the form applies them: old pin first, then new
        // pin, then confirmation.
        assertEquals("Old Pin is required", refusal(form, "", "", "", R.id.et_oldpin));
        assertEquals("Enter Valid OLD pin", refusal(form, "4321", "", "", R.id.et_oldpin));
        assertEquals("New Pin is required", refusal(form, "1234", "", "", R.id.et_newpin));
        // Abc1@de has only seven characters, so it fails the length rule before any
        // character-class check.
        assertEquals("New Pen set minimum 8 Character", refusal(form, "1234", "Abc1@de", "Abc1@de", R.id.et_newpin));
        // Each value has at least eight characters and breaks one rule: no upper case, no lower
        // case, no digit, no special character, or a space.
        for (String weak : new String[] {"abcdef1@", "ABCDEF1@", "Abcdefg@", "Abcdefg1", "Abc def1@"}) {
            assertEquals(weak, "Create password atleast 1 digit,1 lower case,1 upper case and 1 special character",
                    refusal(form, "1234", weak, weak, R.id.et_newpin));
        }
        assertEquals("Re-enter your new pin", refusal(form, "1234", "Abcdef1@", "", R.id.et_connewpin));
        assertEquals("Pin is not match", refusal(form, "1234", "Abcdef1@", "Abcdef1#", R.id.et_connewpin));
        // nextStarted is null here, so none of the refused submissions started a screen.
        assertNull("nothing sent", nextStarted());

        assertNull(refusal(form, "1234", "Abcdef1@", "Abcdef1@", R.id.et_connewpin));
        // peekNextStartedActivity leaves the intent in place, so follow() below can still consume
        // it.
        assertTrue((shadowOf(app()).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        AMSActivity login = follow(AMSActivity.class);
        type(login, R.id.et_code, "100001");
        type(login, R.id.et_pin, "1234");
        click(login, R.id.btn_enter);
        // The old pin must now fail against the service, and the new pin typed next must reach the
        // menu.
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_pin, "Abcdef1@");
        click(login, R.id.btn_enter);
        follow(AMSMenuActivity.class);
    }

    // Shows the name; an empty idea is refused; the button and the done menu item send; success clears;
    // a turn before the reply is no crash.
    @Test
    public void shareIdeaFromButtonAndDoneItem() {
        AMSMenuActivity menu = signIn("100001", "1234");
        selectTab(menu, 2);
        View form = page(menu, IdeaShareFragment.class);
        assertEquals("Asha Verma", text(form, R.id.tv_name));
        EditText idea = form.findViewById(R.id.et_idea);
        // An empty idea sets the field error and shows no toast, so nothing was sent.
        click(form, R.id.btn_idea);
        assertEquals("Enter your idea", idea.getError().toString());
        assertNull("nothing sent", ShadowToast.getTextOfLatestToast());

        idea.setText("Flexible hours on Fridays");
        click(form, R.id.btn_idea);
        assertEquals("Thankyou for sharing your thought", ShadowToast.getTextOfLatestToast());
        // A successful send clears the field.
        assertEquals("", idea.getText().toString());

        idea.setText("A team lunch every month");
        Toolbar toolbar = menu.findViewById(R.id.toolbar);
        // performIdentifierAction returns true when the done item was handled; after idling it
        // must have produced the second toast.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_item, 0));
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("", idea.getText().toString());

        idea.setText("Quiet hours after lunch");
        // The executor is replaced with one that only collects each task's work, so the send is
        // held until after the activity is recreated. @Before restores the inline executor for the
        // next test.
        List<Runnable> sending = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(sending::add);
        form.findViewById(R.id.btn_idea).performClick();
        menu.recreate(); // the screen turns while the idea is being sent
        // The held work runs only after recreation. The toast count staying at 2 shows that the
        // reply reaching the old fragment shows nothing.
        sending.forEach(Runnable::run);
        idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
