/*
 * Drives CreatePollActivity under Robolectric with u1 signed in before each test and
 * TestSupport.reset afterwards. Tests seed the database with put and inspect it with read. Each
 * one fills the form through small helpers such as fill, tap, set and pickEndTime, submits it, and
 * reads the written poll back from polls/<pollId>, taking the id from the intent the activity
 * started next. The cases cover creating from the main screen, group polls through the picker
 * sheet, the IPC type, form validation, editing and duplicating, the discard dialog, shared text
 * and a group passed in as an extra.
 */
package com.app.pollscape;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.pollscape.Activities.CreatePollActivity;
import com.app.pollscape.Activities.MainActivity;
import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Model.Poll;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.app.pollscape.TestSupport.press;
import static com.app.pollscape.TestSupport.put;
import static com.app.pollscape.TestSupport.read;

@RunWith(RobolectricTestRunner.class)
public class CreatePollTest {
    /**
     * YEAR is read once when the class loads, and pickEndTime uses YEAR + 1 and YEAR - 1 to get a
     * future and a past end date.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Before
    public void setUp() {
        TestSupport.signIn("u1", "Ann");
    }

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    @Test
    public void openPollFromTheCreateButton() {
        Activity main = TestSupport.launch(MainActivity.class, null);
        tap(main, R.id.create_new_poll_button);
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CreatePollActivity.class.getName(), next.intent.getComponent().getClassName());
        // The create button must start the form for a result with request code 2.
        assertEquals(2, next.requestCode);
        CreatePollActivity a = launch(next.intent);
        assertEquals("Create poll", a.getTitle().toString());
        fill(a, "Lunch?", "Pizza", "Soup", "Salad");
        // The third row's second child is clicked, which drops Salad, since the saved option list
        // below holds only Pizza and Soup.
        ViewGroup rows = a.findViewById(R.id.createPollOptionsContainer);
        ((ViewGroup) rows.getChildAt(2)).getChildAt(1).performClick();

        Poll poll = submit(a);
        // Besides returning the id, onlyKey asserts that exactly one poll exists.
        String pid = onlyKey("polls");
        assertEquals("Lunch?", poll.getQuestion());
        assertEquals(Arrays.asList("Pizza", "Soup"), poll.getOptionList());
        assertEquals("ongoing", poll.getPollStatus());
        // end is the time left until the poll's end in ms; without a chosen end the poll lasts a
        // day, and the 22 to 25 hour window allows for a daylight-saving shift and the test's own
        // run time.
        long end = poll.getEndTimeMillis() - System.currentTimeMillis();
        assertTrue(end > 22 * 3600_000L && end <= 25 * 3600_000L); // one day, DST either way
        // A poll created this way has no type and no group.
        assertNull(poll.getType());
        assertNull(poll.getGroupId());
        assertEquals(true, read("subscriptions/u1/" + pid));
        // Creating a poll also subscribes to a messaging topic named by the poll's id.
        assertTrue(FirebaseMessaging.getInstance().topics().contains(pid));
        assertEquals("Poll created", ShadowToast.getTextOfLatestToast());
        // The form finishes and hands the new id to PollStatusActivity, which must then show the
        // question.
        assertTrue(a.isFinishing());
        Intent status = shadowOf(a).getNextStartedActivity();
        assertEquals(pid, status.getStringExtra("pollId"));
        Activity shown = TestSupport.launch(PollStatusActivity.class, status);
        assertTrue(shows(shown.getWindow().getDecorView(), "Lunch?"));
    }

    @Test
    public void groupPollForAGroupMadeInThePickerSheet() {
        // The false stored under groupMembers/g2/u1 makes u1 a member of Choir but not its admin.
        seedGroup("g2", "Choir", false);
        // Turns on pref_multiple_voting, which the min and max choice inputs below depend on.
        limitsOn();
        CreatePollActivity a = launch(form());
        Dialog sheet = openSheet(a);
        // Only groups the user administers can take polls.
        assertFalse(radio(sheet, "Choir").isEnabled());
        sheet.findViewById(R.id.dialogCreateGroupButton).performClick();
        TestSupport.idle();
        // Idling first lets the create-group dialog opened by the button become the latest dialog.
        AlertDialog create = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.input)).setText("Go club");
        // Confirming the name creates Go club, which then appears in the still-open sheet as a
        // radio that can be picked.
        press(BUTTON_POSITIVE);
        radio(sheet, "Go club").performClick();
        sheet.findViewById(R.id.dialogSelectGroupButton).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("Group: Go club", text(a, R.id.pollGroupChip));

        fill(a, "Openings?", "e4", "d4", "c4");
        tap(a, R.id.questionTypeMC);
        set(a, R.id.pollMinChoiceInput, "1");
        set(a, R.id.pollMaxChoiceInput, "2");
        tap(a, R.id.pollNoEndTimeCheckBox);
        // With the no-end-time box ticked, the end label shows this text instead of a date.
        assertEquals("when everyone has voted", text(a, R.id.pollEndTime));

        Poll poll = submit(a);
        String gid = poll.getGroupId();
        String pid = shadowOf(a).getNextStartedActivity().getStringExtra("pollId");
        assertEquals("MC", poll.getQuestionType());
        assertEquals(1, (int) poll.getMinChoice());
        assertEquals(2, (int) poll.getMaxChoice());
        // A poll without an end time stores this fixed far-future value as its end.
        assertEquals(8640000000000000L, poll.getEndTimeMillis());
        // The group lists the poll under groupPolls, and its pollsCount goes from nothing to 1.
        assertEquals(true, read("groupPolls/" + gid + "/" + pid));
        assertEquals(1L, read("groups/" + gid + "/pollsCount"));
    }

    @Test
    public void droppingTheGroupFallsBackToTheOpenType() {
        seedGroup("g1", "Chess", true);
        CreatePollActivity a = launch(form());
        // Cancelling the sheet without a pick returns the form to the open type instead of leaving
        // the group type selected.
        openSheet(a).cancel();
        TestSupport.idle();
        assertTrue(checked(a, R.id.createPollTypeOpen));

        Dialog sheet = openSheet(a);
        radio(sheet, "Chess").performClick();
        sheet.findViewById(R.id.dialogSelectGroupButton).performClick();
        Chip chip = a.findViewById(R.id.pollGroupChip);
        assertEquals(View.VISIBLE, chip.getVisibility());
        // Closing the chip drops the chosen group, hides the chip and restores the open type.
        chip.performCloseIconClick();
        assertEquals(View.GONE, chip.getVisibility());
        assertTrue(checked(a, R.id.createPollTypeOpen));
    }

    @Test
    public void publicOpinionPollWithAChosenEndTime() {
        CreatePollActivity a = launch(form());
        // IPC polls get the -IPC suffix on their id and a masked creator, as the checks below
        // show.
        tap(a, R.id.createPollTypeIpc);
        fill(a, "Best city?", "Rome/Milan", "Paris");
        pickEndTime(a, YEAR + 1);
        tap(a, R.id.pollHideResultSwitch);

        Poll poll = submit(a);
        String pid = onlyKey("polls");
        assertTrue(pid.endsWith("-IPC"));
        assertEquals("IPC", poll.getType());
        // The poll shows a fixed anonymous creator, while the real uid is kept apart under
        // anonymousCreators.
        assertEquals("000PollscapeAnonymousUser", poll.getCreatedBy());
        assertEquals("u1", read("anonymousCreators/" + pid));
        // Option text is stored encoded, so it can serve as a database key.
        assertEquals(Arrays.asList("Rome%2FMilan", "Paris"), poll.getOptionList());
        assertEquals(true, poll.isHideResultTillEnd());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(poll.getEndTimeMillis());
        // pickEndTime chose 10:00 on 15 June of next year, so the stored millis map back to that
        // year and hour.
        assertEquals(YEAR + 1, end.get(Calendar.YEAR));
        assertEquals(10, end.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void eachFormFaultGivesItsMessageAndNothingIsWritten() {
        CreatePollActivity a = launch(form());
        View submit = a.findViewById(R.id.createPollSubmit);
        // An empty form stops at its first fault, the empty question.
        submit.performClick();
        assertTrue(shows(a.findViewById(android.R.id.content), "The question cannot be empty"));
        // Leaving an empty field marks it.
        options(a).get(0).requestFocus();
        options(a).get(1).requestFocus();
        // The option left empty gets an error on its TextInputLayout.
        assertNotNull(((TextInputLayout) options(a).get(0).getParent()).getError());

        // The empty last text leaves the second option blank, so the option check is the one that
        // fails.
        fill(a, "Q?", "A", "");
        submit.performClick();
        assertTrue(shows(a.findViewById(android.R.id.content), "The option cannot be empty"));

        options(a).get(1).setText("B");
        // A past date is flagged on the end-time label right after picking, before any submit.
        pickEndTime(a, YEAR - 1);
        assertEquals("The end time must be in the future",
                ((TextView) a.findViewById(R.id.pollEndTime)).getError().toString());
        submit.performClick();
        assertTrue(shows(a.findViewById(android.R.id.content), "The end time must be in the future"));

        // Multiple choice with limits on: blank limits explain the limits instead.
        pickEndTime(a, YEAR + 1);
        limitsOn();
        tap(a, R.id.questionTypeMC);
        submit.performClick();
        // Idling lets the explanation dialog appear before its text is searched.
        TestSupport.idle();
        assertTrue(shows(dialogView(), "Set how many options"));

        // Nine options reach the limit: filling them shows no warning yet, and one more Add option
        // click keeps the count at 9 and shows the limit message.
        fill(a, "Q?", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        assertFalse(shows(a.findViewById(android.R.id.content), "A poll can have at most 9 options"));
        clickAddOption(a);
        assertEquals(9, options(a).size());
        assertTrue(shows(a.findViewById(android.R.id.content), "A poll can have at most 9 options"));
        // None of the failed submits wrote anything under polls.
        assertNull(read("polls"));
    }

    @Test
    public void creatorsEditFromTheStatusScreenUpdatesThePollInPlace() {
        // Seeds p1 as u1's MC poll with 1 to 2 choices and an already encoded first option.
        seedPoll("ongoing");
        limitsOn();
        Activity status = TestSupport.launch(PollStatusActivity.class, new Intent().putExtra("pollId", "p1"));
        tap(status, R.id.status_edit_button);
        CreatePollActivity a = launch(shadowOf(status).getNextStartedActivity());
        assertEquals("Edit poll", a.getTitle().toString());
        // While editing, the poll cannot be switched to the IPC type.
        assertFalse(a.findViewById(R.id.createPollTypeIpc).isEnabled());
        assertTrue(checked(a, R.id.questionTypeMC));
        // The stored a%2Fb is shown decoded in the form and is encoded again on save, as checked
        // below.
        assertEquals("a/b", options(a).get(0).getText().toString());
        assertEquals("2", text(a, R.id.pollMaxChoiceInput));
        set(a, R.id.createPollQuestionInput, "Which two now?");

        Poll poll = submit(a);
        // Saving the edit overwrites p1 instead of adding a second poll.
        assertEquals("p1", onlyKey("polls"));
        assertEquals("Which two now?", poll.getQuestion());
        assertEquals(Arrays.asList("a%2Fb", "c", "d"), poll.getOptionList());
        // u1 stays subscribed only to p1, so the edit adds no new subscription.
        assertEquals(1, ((Map<?, ?>) read("subscriptions/u1")).size());
        assertEquals("p1", shadowOf(a).getNextStartedActivity().getStringExtra("pollId"));
    }

    @Test
    public void duplicateFromTheResultsMenuMakesANewPoll() {
        seedPoll("finished");
        // Duplicating the finished poll from the results list opens the form with p1's content.
        CreatePollActivity a = fromMenu(R.id.pollsScapeResultsRecyclerView, R.id.duplicate);
        Poll poll = submit(a);
        String copy = shadowOf(a).getNextStartedActivity().getStringExtra("pollId");
        // The copy gets a new id and a future end time, while p1 itself stays finished.
        assertNotEquals("p1", copy);
        assertEquals("finished", read("polls/p1/pollStatus"));
        assertEquals("Which two?", poll.getQuestion());
        assertTrue(poll.getEndTimeMillis() > System.currentTimeMillis());
        assertEquals(true, read("subscriptions/u1/" + copy));
    }

    @Test
    public void aCopyKeepsResultsShownWhenStoredAsFalse() {
        seedPoll("finished");
        put("polls/p1/hideResultTillEnd", false);
        // On the copy, hideResultTillEnd is left unset instead of being written as false.
        assertNull(submit(fromMenu(R.id.pollsScapeResultsRecyclerView, R.id.duplicate)).isHideResultTillEnd());
    }

    @Test
    public void theOngoingEditKeepsResultsShownWhenStoredAsFalse() {
        seedPoll("ongoing");
        put("polls/p1/hideResultTillEnd", false);
        // Saving from the ongoing list's edit item also leaves hideResultTillEnd unset when it was
        // stored as false.
        assertNull(submit(fromMenu(R.id.pollsScapeOnGoingRecyclerView, R.id.popupMenuEdit)).isHideResultTillEnd());
    }

    @Test
    public void backAsksBeforeDiscarding() {
        CreatePollActivity a = launch(form());
        // Back shows the discard dialog instead of finishing the activity at once.
        a.onBackPressed();
        TestSupport.idle();
        assertTrue(shows(dialogView(), "Discard this poll?"));
        press(BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        // The toolbar home item asks the same question, and the positive button then discards the
        // poll.
        shadowOf(a).clickMenuItem(android.R.id.home);
        TestSupport.idle();
        press(BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void textSharedToTheAppFillsTheQuestion() {
        Intent share = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain")
                .putExtra(Intent.EXTRA_PROCESS_TEXT, "Best pizza").setPackage("com.app.pollscape");
        // The manifest must route ACTION_PROCESS_TEXT with text/plain to CreatePollActivity.
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo.name;
        assertEquals(CreatePollActivity.class.getName(), target);
        CreatePollActivity a = launch(share.setClassName("com.app.pollscape", target));
        // The shared text becomes the question with a question mark appended.
        assertEquals("Best pizza?", text(a, R.id.createPollQuestionInput));
    }

    @Test
    public void aGroupPassedInIsKeptOnlyForItsAdmins() {
        seedGroup("g1", "Chess", true);
        seedGroup("g2", "Choir", false);
        // For a group that u1 administers, the form locks to the group type and names the group on
        // the chip.
        CreatePollActivity a = launch(form().putExtra("groupId", "g1"));
        assertFalse(a.findViewById(R.id.createPollTypeOpen).isEnabled());
        assertTrue(checked(a, R.id.createPollTypeGroup));
        assertEquals("Group: Chess", text(a, R.id.pollGroupChip));

        // For a group where u1 is not admin, the passed group is dropped, the form falls back to
        // the IPC type and the chip stays hidden.
        a = launch(form().putExtra("groupId", "g2"));
        assertTrue(checked(a, R.id.createPollTypeIpc));
        assertEquals(View.GONE, a.findViewById(R.id.pollGroupChip).getVisibility());
    }

    /**
     * A bare intent for the form, to which tests add extras before launching.
     */
    private static Intent form() {
        return new Intent(RuntimeEnvironment.getApplication(), CreatePollActivity.class);
    }

    private static CreatePollActivity launch(Intent intent) {
        return TestSupport.launch(CreatePollActivity.class, intent);
    }

    /** Opens the menu of the first row of a list on the main screen and picks an item. */
    private static CreatePollActivity fromMenu(int listId, int itemId) {
        Activity main = TestSupport.launch(MainActivity.class, null);
        ((ViewGroup) main.findViewById(listId)).getChildAt(0).findViewById(R.id.poll_item_popup_menu_button).performClick();
        TestSupport.pickPopup(itemId);
        return launch(shadowOf(main).getNextStartedActivity());
    }

    private static void limitsOn() {
        // commit writes synchronously, so the form launched next already sees the setting.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_multiple_voting", true).commit();
    }

    private static ArrayList<EditText> options(CreatePollActivity a) {
        // Copies the option inputs in the map's iteration order, and the tests index into that
        // list as if it were row order.
        return new ArrayList<>(a.getOptionInputs().values());
    }

    private static void fill(CreatePollActivity a, String question, String... options) {
        set(a, R.id.createPollQuestionInput, question);
        while (options(a).size() < options.length) clickAddOption(a);
        // Rows are added until there are enough, then each text is set by index, and rows beyond
        // the given texts keep their content.
        for (int i = 0; i < options.length; i++) options(a).get(i).setText(options[i]);
    }

    private static void clickAddOption(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        // The add button is found by its visible text rather than by an id.
        a.findViewById(android.R.id.content).findViewsWithText(found, "Add option", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((RadioButton) a.findViewById(id)).isChecked();
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static Dialog openSheet(CreatePollActivity a) {
        // Tapping the group type opens the picker sheet, and idling lets it become the latest
        // dialog.
        tap(a, R.id.createPollTypeGroup);
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static RadioButton radio(Dialog sheet, String name) {
        ArrayList<View> found = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match, so a name contained in another group's name could pick the wrong
        // radio.
        return (RadioButton) found.get(0);
    }

    /** Picks 10:00 on a day in the given year through the date and the time dialogs. */
    private static void pickEndTime(CreatePollActivity a, int year) {
        tap(a, R.id.pollEndTimeSelector);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 5 is June, because Calendar months count from 0.
        date.updateDate(year, 5, 15);
        press(BUTTON_POSITIVE);
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(10, 0);
        // Confirming the date opens the time dialog, and this press confirms 10:00.
        press(BUTTON_POSITIVE);
    }

    private static Poll submit(CreatePollActivity a) {
        tap(a, R.id.createPollSubmit);
        TestSupport.idle();
        // peekNextStartedActivity leaves the intent queued, so the test can still take it with
        // getNextStartedActivity, and reading with Poll.class maps the stored node to a Poll.
        return (Poll) read("polls/" + shadowOf(a).peekNextStartedActivity().getStringExtra("pollId"), Poll.class);
    }

    private static String onlyKey(String path) {
        Map<?, ?> map = (Map<?, ?>) read(path);
        // Fails the test unless the node has exactly one child.
        assertEquals(1, map.size());
        return (String) map.keySet().iterator().next();
    }

    private static void seedGroup(String gid, String name, boolean admin) {
        Map<String, Object> group = new HashMap<>();
        group.put("name", name);
        put("groups/" + gid, group);
        // The boolean stored for u1 under groupMembers says whether u1 is the group's admin.
        put("groupMembers/" + gid + "/u1", admin);
        put("groupSubscriptions/u1/" + gid, true);
    }

    private static void seedPoll(String status) {
        // The poll ends in an hour, keeps its first option encoded as stored, and belongs to u1,
        // who is subscribed to it below.
        Poll poll = new Poll("u1", "Which two?", new ArrayList<>(Arrays.asList("a%2Fb", "c", "d")), status,
                System.currentTimeMillis() + 3600_000L, null, null);
        poll.setQuestionType("MC");
        poll.setMinChoice(1);
        poll.setMaxChoice(2);
        put("polls/p1", poll);
        put("subscriptions/u1/p1", true);
    }
}
