/*
 * Checks PollStatusActivity through Robolectric. A poll is seeded by seed, or created through the
 * app in the first test, and opened by its id. The tests read its question, state, option texts
 * and chart, press its buttons and dialogs, and check both the screen and the data read back from
 * paths such as polls/p1, voteCount/p1 and subscriptions/u1/p1. Who is signed in decides what a
 * test may do: u1 created the poll and u2 is a voter. Group membership or a public-opinion creator
 * entry changes that. click and dialog idle the main looper, so posted work and dialogs are in
 * place before assertions run.
 */
package com.app.pollscape;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.app.pollscape.Activities.CreatePollActivity;
import com.app.pollscape.Activities.IntroActivity;
import com.app.pollscape.Activities.MainActivity;
import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Activities.RecordResponseActivity;
import com.app.pollscape.Activities.ResultsChartView;
import com.app.pollscape.Model.Poll;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.app.pollscape.TestSupport.follow;
import static com.app.pollscape.TestSupport.launch;
import static com.app.pollscape.TestSupport.press;
import static com.app.pollscape.TestSupport.put;
import static com.app.pollscape.TestSupport.read;

@RunWith(RobolectricTestRunner.class)
public class PollStatusTest {
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms. End times set a DAY ahead of or behind now make a poll
     * show as Ongoing or Finished.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** Poll p1 by u1 ("Lunch?": Pizza 2 votes, Soup none), u1 subscribed, u2 a voter. */
    private static void seed(String groupId, long endTimeMillis) {
        // Soup has no voteCount entry and is shown as 0, so a missing count reads as zero. A null
        // groupId gives a poll outside any group.
        put("polls/p1", new Poll("u1", "Lunch?", new ArrayList<>(Arrays.asList("Pizza", "Soup")),
                "ongoing", endTimeMillis, groupId, null));
        put("voteCount/p1/Pizza", 2L);
        put("subscribers/p1/u2", 1000L);
        put("subscriptions/u1/p1", true);
    }

    private static PollStatusActivity open() {
        return open("p1");
    }

    private static PollStatusActivity open(String pollId) {
        // Each call launches a fresh activity, so a reopened screen reflects the stored data
        // rather than an earlier screen's state.
        return launch(PollStatusActivity.class, new Intent().putExtra("pollId", pollId));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins each option view's text with a trailing '|', giving "Pizza: 2|Soup: 0|" when counts
     * show and "Pizza|Soup|" when results are hidden. Every child must be a TextView.
     */
    private static String options(Activity activity) {
        LinearLayout options = activity.findViewById(R.id.status_options);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < options.getChildCount(); i++) out.append(((TextView) options.getChildAt(i)).getText()).append('|');
        return out.toString();
    }

    private static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Idling after the click lets the activity's posted work, such as a data write or a dialog,
     * finish before the test looks.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Idles first so that a dialog shown from posted work is already the latest one.
     */
    private static Dialog dialog() {
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialogText)).getText().toString();
    }

    // Change end time: a date, then a time, in the pickers the button opens.
    private static void pickEndTime(PollStatusActivity activity, Calendar when) {
        // Calendar.MONTH is 0-based, as the date picker's month is, so the fields pass through
        // unchanged. Only hour and minute reach the time picker, so the seconds of when are
        // dropped.
        click(activity, R.id.status_change_end_time_button);
        ((DatePickerDialog) dialog()).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        // The time picker is fetched only after the date is confirmed, once it has become the
        // latest dialog.
        press(DialogInterface.BUTTON_POSITIVE);
        ((TimePickerDialog) dialog()).updateTime(when.get(Calendar.HOUR_OF_DAY), when.get(Calendar.MINUTE));
        press(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void createdAndVotedPollShowsCountsAndVoters() {
        TestSupport.signIn("u1", "Ann");
        put("users/u1/userName", "Ann");
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.create_new_poll_button);
        CreatePollActivity create = follow(main, CreatePollActivity.class);
        // questionInput, optionInputs and submitButton are fields of the create screen. The option
        // inputs get Pizza and Soup in the map's iteration order, and a third input would make
        // texts.next() throw.
        create.questionInput.setText("Lunch?");
        Iterator<String> texts = Arrays.asList("Pizza", "Soup").iterator();
        create.optionInputs.values().forEach(input -> input.setText(texts.next()));
        create.submitButton.performClick();
        TestSupport.idle();
        PollStatusActivity status = follow(create, PollStatusActivity.class);
        assertEquals("Lunch?", text(status, R.id.status_question));
        assertEquals("Pizza: 0|Soup: 0|", options(status));

        click(status, R.id.status_vote_button);
        RecordResponseActivity vote = follow(status, RecordResponseActivity.class);
        ((RadioButton) vote.findViewById(0)).setChecked(true);
        click(vote, R.id.vote_button);
        // Voting returns to a fresh status screen. It shows the new count, hides the vote button
        // and lists Ann as voter from users/u1/userName.
        status = follow(vote, PollStatusActivity.class);
        assertEquals("Pizza: 1|Soup: 0|", options(status));
        assertFalse(visible(status, R.id.status_vote_button));
        assertEquals("Ann", text(status, R.id.voter_name));
        ResultsChartView chart = status.findViewById(R.id.status_chart);
        // The chart is not a bar chart by default; counts holds one entry per option, in option
        // order.
        assertFalse(chart.bar);
        assertEquals(Arrays.asList(1L, 0L), chart.counts);
        // Settings' "Bar chart".
        PreferenceManager.getDefaultSharedPreferences(status).edit().putString("pref_chart_type", "1").commit();
        // commit writes the preference at once, so the reopened screen reads the bar setting.
        chart = open(status.pollId).findViewById(R.id.status_chart);
        assertTrue(chart.bar);
        assertEquals(Arrays.asList(1L, 0L), chart.counts);
    }

    @Test
    public void signedOutOpenShowsTheIntroFirst() {
        seed(null, System.currentTimeMillis() + DAY);
        // Signed out, opening the screen starts the intro for a result, and a cancelled intro
        // closes the screen.
        PollStatusActivity closed = open();
        shadowOf(closed).receiveResult(intro(closed), Activity.RESULT_CANCELED, null);
        assertTrue(closed.isFinishing());
        PollStatusActivity activity = open();
        Intent intro = intro(activity);
        TestSupport.signIn("u1", "Ann");
        // Signing in before returning RESULT_OK lets the same screen go on to load the poll.
        shadowOf(activity).receiveResult(intro, Activity.RESULT_OK, null);
        TestSupport.idle();
        assertEquals("Lunch?", text(activity, R.id.status_question));
    }

    private static Intent intro(Activity activity) {
        // Takes the intro launch off the queue and checks that it targets IntroActivity with
        // request code 1.
        ShadowActivity.IntentForResult intro = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        assertEquals(1, intro.requestCode);
        return intro.intent;
    }

    @Test
    public void creatorEndsPollNowAndHiddenResultsShow() {
        TestSupport.signIn("u1", "Ann");
        seed(null, System.currentTimeMillis() + DAY);
        // With results hidden till the end, the ongoing poll lists option names only.
        put("polls/p1/hideResultTillEnd", true);
        PollStatusActivity activity = open();
        assertEquals("Ongoing", text(activity, R.id.status_poll_state));
        assertEquals("Pizza|Soup|", options(activity));
        click(activity, R.id.status_end_now_button);
        press(DialogInterface.BUTTON_POSITIVE);
        // Ending now stores an end time at or before the current time. The finished poll then
        // shows its counts despite hideResultTillEnd and hides the end now button.
        assertTrue((Long) read("polls/p1/endTimeMillis") <= System.currentTimeMillis());
        assertEquals("Finished", text(activity, R.id.status_poll_state));
        assertFalse(visible(activity, R.id.status_end_now_button));
        assertEquals("Pizza: 2|Soup: 0|", options(activity));
    }

    @Test
    public void creatorChangesEndTimeButNotToThePast() {
        TestSupport.signIn("u1", "Ann");
        long past = System.currentTimeMillis() - DAY;
        seed(null, past);
        PollStatusActivity activity = open();
        assertEquals("Finished", text(activity, R.id.status_poll_state));
        Calendar when = Calendar.getInstance();
        // when is two hours ago. Moving the end of a poll that ended a day ago to another past
        // time is refused, and the stored end stays as seeded.
        when.add(Calendar.HOUR_OF_DAY, -2);
        pickEndTime(activity, when);
        assertEquals(activity.getString(R.string.invalid_date), dialogText(dialog()));
        assertEquals(past, read("polls/p1/endTimeMillis"));

        // Adding two days to two hours ago gives now + 46 hours, a future time. The end is stored,
        // within the minute the pickers can express, and the poll becomes ongoing again.
        when.add(Calendar.DATE, 2);
        pickEndTime(activity, when);
        assertTrue(Math.abs((Long) read("polls/p1/endTimeMillis") - when.getTimeInMillis()) < 60000);
        assertEquals("ongoing", read("polls/p1/pollStatus"));
        assertEquals("Ongoing", text(activity, R.id.status_poll_state));
    }

    @Test
    public void creatorHidesAndShowsResults() {
        TestSupport.signIn("u1", "Ann");
        seed(null, System.currentTimeMillis() + DAY);
        PollStatusActivity activity = open();
        assertEquals("Pizza: 2|Soup: 0|", options(activity));
        // Turning the switch on stores true, clears voteCounts and hides the chart. Turning it off
        // removes the key entirely rather than storing false.
        click(activity, R.id.status_hide_results_switch);
        assertEquals(true, read("polls/p1/hideResultTillEnd"));
        assertEquals("Pizza|Soup|", options(activity));
        assertTrue(visible(activity, R.id.status_results_hidden));
        assertNull(activity.voteCounts);
        assertFalse(visible(activity, R.id.status_chart));
        click(activity, R.id.status_hide_results_switch);
        assertNull(read("polls/p1/hideResultTillEnd"));
        assertEquals("Pizza: 2|Soup: 0|", options(activity));
        assertFalse(visible(activity, R.id.status_results_hidden));
        assertTrue(visible(activity, R.id.status_chart));
    }

    @Test
    public void resultsStoredAsNotHiddenShowAndTheSwitchHidesThem() {
        TestSupport.signIn("u1", "Ann");
        seed(null, System.currentTimeMillis() + DAY);
        // A stored false counts as not hidden: counts show, and the switch then turns hiding on.
        put("polls/p1/hideResultTillEnd", false);
        PollStatusActivity activity = open();
        assertEquals("Pizza: 2|Soup: 0|", options(activity));
        click(activity, R.id.status_hide_results_switch);
        assertEquals(true, read("polls/p1/hideResultTillEnd"));
    }

    @Test
    public void creatorDeletesPollAndItsNodes() {
        TestSupport.signIn("u1", "Ann");
        seed(null, System.currentTimeMillis() + DAY);
        // Subscribing to the p1 topic first lets the test see the delete drop it.
        FirebaseMessaging.getInstance().subscribeToTopic("p1");
        PollStatusActivity activity = open();
        click(activity, R.id.status_delete_button);
        press(DialogInterface.BUTTON_POSITIVE);
        // Deleting removes the poll, its counts, its subscribers and the creator's subscription,
        // then closes the screen.
        for (String path : new String[] {"polls/p1", "voteCount/p1", "subscribers/p1", "subscriptions/u1/p1"}) {
            assertNull(path, read(path));
        }
        assertFalse(FirebaseMessaging.getInstance().topics().contains("p1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unsubscribeLeavesThePoll() {
        TestSupport.signIn("u1", "Ann");
        seed(null, System.currentTimeMillis() + DAY);
        FirebaseMessaging.getInstance().subscribeToTopic("p1");
        PollStatusActivity activity = open();
        click(activity, R.id.status_unsubscribe_button);
        press(DialogInterface.BUTTON_POSITIVE);
        // Unsubscribing removes only the user's subscription; the poll itself stays.
        assertNull(read("subscriptions/u1/p1"));
        assertNotNull(read("polls/p1"));
        assertFalse(FirebaseMessaging.getInstance().topics().contains("p1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whoMayNotEditIsRefused() {
        TestSupport.signIn("u2", "Bob");
        long end = System.currentTimeMillis() + DAY;
        seed(null, end);
        PollStatusActivity activity = open();
        // u2 did not create the poll, so the creator's controls are hidden. The change end time
        // button is still clicked below, and the change is refused with cannot_modify.
        for (int id : new int[] {R.id.status_edit_button, R.id.status_end_now_button, R.id.status_hide_results_switch, R.id.status_delete_button}) {
            assertFalse(visible(activity, id));
        }
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 2);
        pickEndTime(activity, later);
        assertEquals(activity.getString(R.string.cannot_modify), dialogText(dialog()));
        assertEquals(end, read("polls/p1/endTimeMillis"));

        // A finished group poll: a plain member may not extend it, an admin may.
        long past = System.currentTimeMillis() - DAY;
        // Reseeding overwrites p1 as a group poll of g1 that ended a day ago. groupMembers/g1/u2
        // false stands for a plain member and true for an admin.
        seed("g1", past);
        put("groupMembers/g1/u2", false);
        activity = open();
        pickEndTime(activity, later);
        assertEquals(activity.getString(R.string.cannot_extend_group_poll), dialogText(dialog()));
        assertEquals(past, read("polls/p1/endTimeMillis"));
        put("groupMembers/g1/u2", true);
        // The screen that is already open picks up the membership change without reopening and
        // shows delete to the admin.
        assertTrue(visible(activity, R.id.status_delete_button));
        // later is still two days after the moment it was computed, so the extension is to a
        // future time and succeeds.
        pickEndTime(activity, later);
        assertEquals("ongoing", read("polls/p1/pollStatus"));
    }

    @Test
    public void publicOpinionEndTimeChangesOnlyForItsCreator() {
        server.AppServer.start();
        long end = System.currentTimeMillis() + DAY;
        seed(null, end);
        // The poll is marked as type IPC with u1 under anonymousCreators/p1. u2 is refused and the
        // end stays unchanged, while u1 on a fresh screen may move it.
        put("polls/p1/type", "IPC");
        put("anonymousCreators/p1", "u1");
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 2);
        TestSupport.signIn("u2", "Bob");
        PollStatusActivity activity = open();
        pickEndTime(activity, later);
        assertEquals(activity.getString(R.string.cannot_modify), dialogText(dialog()));
        assertEquals(end, read("polls/p1/endTimeMillis"));
        TestSupport.signIn("u1", "Ann");
        pickEndTime(open(), later);
        assertTrue(Math.abs((Long) read("polls/p1/endTimeMillis") - later.getTimeInMillis()) < 60000);
    }

    @Test
    public void sharesPollLink() {
        TestSupport.signIn("u1", "Ann");
        seed(null, System.currentTimeMillis() + DAY);
        PollStatusActivity activity = open();
        click(activity, R.id.status_share_link_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is heading, question, footer and link, joined by one and two newlines.
        assertEquals(activity.getString(R.string.poll_share_heading) + "\nLunch?\n\n"
                + activity.getString(R.string.poll_share_footer) + "\n\nhttps://app.example/polls/p1",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharesResultsImage() throws Exception {
        TestSupport.signIn("u1", "Ann");
        seed(null, System.currentTimeMillis() + DAY);
        PollStatusActivity activity = open();
        click(activity, R.id.status_share_results_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(R.string.share_results_chooser_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // Pizza, with 2 votes against Soup's none, is the only winner listed.
        assertEquals(activity.getString(R.string.share_results_heading) + "\nQ: Lunch?\n"
                + activity.getString(R.string.winners_heading) + "\n-> Pizza", send.getStringExtra(Intent.EXTRA_TEXT));
        // The image is drawn from the results card, chart included.
        assertNotNull(activity.findViewById(R.id.results_card).findViewById(R.id.status_chart));
        // The stream URI points at the app's own results provider authority.
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.app.pollscape.results.provider", uri.getAuthority());
        // The provider serves the saved JPEG (its stream is not opened: closing one needs --add-opens java.base/java.io).
        try (Cursor file = activity.getContentResolver().query(uri, null, null, null, null)) {
            // The first column of the provider's row is a file name under the external cache dir,
            // and that file must decode as a bitmap.
            assertTrue(file.moveToFirst());
            assertNotNull(BitmapFactory.decodeFile(new File(activity.getExternalCacheDir(), file.getString(0)).getPath()));
        }
        // The share results button remains visible after sharing.
        assertTrue(visible(activity, R.id.status_share_results_button));
    }
}
