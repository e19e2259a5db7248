/*
 * Drives RecordResponseActivity against the in-process database through single-choice,
 * multiple-choice, finished, missing and public-opinion polls, then reads the stored counts back.
 * poll builds an ongoing poll with the given type, question type and limits; open launches the
 * vote screen with a pollId extra; tapOption clicks an option; vote presses the vote button and
 * idles. Counts are read from voteCount/poll/option, voters from subscribers or
 * anonymousSubscribers. Public-opinion tests start a local IP lookup server and poll the looper
 * until its answer arrives. tearDown clears the database tree and the lookup URL property.
 */
package com.app.pollscape;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Activities.RecordResponseActivity;
import com.app.pollscape.Model.Poll;
import com.sun.net.httpserver.HttpServer;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.app.pollscape.TestSupport.launch;
import static com.app.pollscape.TestSupport.press;
import static com.app.pollscape.TestSupport.put;
import static com.app.pollscape.TestSupport.read;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @After
    public void tearDown() {
        TestSupport.reset();
        // The lookup URL property is process-wide, so clearing it keeps one test's server address
        // from reaching the next test.
        System.clearProperty("pollscape.ipLookupUrl");
    }

    private static Poll poll(String type, String questionType, Integer min, Integer max, String... options) {
        // The group id is null, so no membership read applies to these polls.
        Poll poll = new Poll("owner", "Best fruit?", new ArrayList<>(Arrays.asList(options)), "ongoing",
                8640000000000000L, null, null);
        poll.setType(type);
        poll.setQuestionType(questionType);
        poll.setMinChoice(min);
        poll.setMaxChoice(max);
        return poll;
    }

    private static RecordResponseActivity open(String pollId) {
        return launch(RecordResponseActivity.class, new Intent().putExtra("pollId", pollId));
    }

    private static void tapOption(RecordResponseActivity activity, int index) {
        // A null question type means single choice, with options in singleChoiceGroup; any other
        // value, such as "MC", uses multipleChoiceLayout.
        ViewGroup options = activity.getPoll().getQuestionType() == null
                ? activity.singleChoiceGroup : activity.multipleChoiceLayout;
        ((CompoundButton) options.getChildAt(index)).performClick();
    }

    private static void vote(RecordResponseActivity activity) {
        activity.voteButton.performClick();
        TestSupport.idle();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Hidden views are skipped so only what the user sees counts, and '|' keeps neighbouring
        // texts from running together.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    @Test
    public void singleChoiceVoteByLinkIsCountedOnceAndRefusedByIdTheSecondTime() {
        TestSupport.signIn("u1", "Ann");
        put("polls/p1", poll(null, null, null, null, "Apple", "Pear"));
        // The poll is reached through a view link with no pollId extra, so the id must come from
        // the link's path.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/polls/p1"));
        RecordResponseActivity activity = launch(RecordResponseActivity.class, link);
        assertEquals("Best fruit?", activity.questionView.getText().toString());
        assertEquals("Pear", ((TextView) activity.singleChoiceGroup.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, activity.voteButton.getVisibility());

        // Tapping Apple and then Pear leaves only Pear checked, so only Pear may be counted.
        tapOption(activity, 0);
        tapOption(activity, 1);
        vote(activity);
        assertEquals(1L, read("voteCount/p1/Pear"));
        assertNull(read("voteCount/p1/Apple"));
        // The vote also records u1 as a subscriber of p1.
        assertNotNull(read("subscribers/p1/u1"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PollStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("pollId"));
        // After voting, the status screen for p1 is started and the vote screen closes.
        assertTrue(activity.isFinishing());

        RecordResponseActivity again = open("p1");
        tapOption(again, 0);
        // The same uid voting again is refused with a toast, and the counts stay at Pear 1 and
        // Apple none.
        vote(again);
        assertEquals(again.getString(R.string.app_already_voted), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, read("voteCount/p1/Pear"));
        assertNull(read("voteCount/p1/Apple"));
    }

    @Test
    public void multipleChoiceVoteChecksNothingMinAndMaxThenCountsEachPick() {
        TestSupport.signIn("u1", "Ann");
        put("polls/p2", poll(null, "MC", 2, 3, "A", "B", "C", "D"));
        RecordResponseActivity activity = open("p2");
        // The limits 2 and 3 appear in the hint text.
        assertEquals("Pick from 2 to 3 options", activity.limitView.getText().toString());

        // Each rule gets its own message: no pick, then 1 pick (below 2), then 4 picks (above 3);
        // none of these writes counts.
        vote(activity);
        assertTrue(dialogText().contains("Pick an option first"));
        tapOption(activity, 0);
        vote(activity);
        assertTrue(dialogText().contains("Pick at least 2 options"));
        for (int i = 1; i < 4; i++) tapOption(activity, i);
        vote(activity);
        assertTrue(dialogText().contains("Pick at most 3 options"));
        assertNull(read("voteCount/p2"));

        // Unchecking B leaves A, C and D, which is 3 and inside the 2 to 3 range, so each of them
        // gets one vote.
        tapOption(activity, 1); // unchecks B
        vote(activity);
        assertEquals(activity.getString(R.string.app_thank_you), ShadowToast.getTextOfLatestToast());
        assertEquals(1L, read("voteCount/p2/A"));
        assertNull(read("voteCount/p2/B"));
        assertEquals(1L, read("voteCount/p2/C"));
        assertEquals(1L, read("voteCount/p2/D"));
    }

    @Test
    public void finishedPollShowsFinishedDialogAndMissingPollTheNotFoundDialog() {
        TestSupport.signIn("u1", "Ann");
        Poll finished = poll(null, null, null, null, "Yes", "No");
        finished.setPollStatus("finished");
        put("polls/p3", finished);
        RecordResponseActivity activity = open("p3");
        // A finished poll opens the exit dialog at once and hides the vote button; its positive
        // button closes the screen.
        assertTrue(dialogText().contains(activity.getString(R.string.exit_dialog_text)));
        assertEquals(View.GONE, activity.voteButton.getVisibility());
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        // An id with no stored poll shows the not-found dialog instead.
        RecordResponseActivity missing = open("nope");
        assertTrue(dialogText().contains("Poll not found"));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(missing.isFinishing());

        // A group poll whose membership can't be read is not found either.
        put("polls/p4", poll(null, null, null, null, "Yes", "No"));
        put("polls/p4/groupId", "g1");
        // The read rule returns false for any path starting at groupMembers, so the membership
        // check for g1 fails and p4 is reported as not found.
        FirebaseDatabase.getInstance().getReference().a.readRule = (path, value) -> !path.get(0).equals("groupMembers");
        open("p4");
        assertTrue(dialogText().contains("Poll not found"));
    }

    /** The IP look-up runs on a background thread: idle the main looper until its answer lands. */
    private static void awaitLookup(RecordResponseActivity activity) throws InterruptedException {
        // This waits at most 200 rounds of 50 ms, about ten seconds, and stops early once the vote
        // button is shown again or the screen is finishing.
        for (int i = 0; i < 200 && activity.voteButton.getVisibility() == View.GONE && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            TestSupport.idle();
        }
    }

    @Test
    public void publicOpinionVoteIsRecordedUnderTheEncodedIp() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it holding its
        // port.
        HttpServer server = ipify.IpLookupServer.start();
        try {
            TestSupport.signIn("u1", "Ann");
            put("polls/p4", poll("IPC", null, null, null, "Left", "Right"));
            // The isPollPublicOpinion extra marks the vote as public opinion.
            Intent intent = new Intent().putExtra("pollId", "p4").putExtra("isPollPublicOpinion", true);
            RecordResponseActivity activity = launch(RecordResponseActivity.class, intent);
            tapOption(activity, 1);
            vote(activity);
            awaitLookup(activity);
            assertNotNull(read("anonymousSubscribers/p4/127-0-0-1"));
            // A public-opinion vote adds no signed-in subscriber entry.
            assertNull(read("subscribers/p4"));
            assertEquals(1L, read("voteCount/p4/Right"));
            // The poll id is kept in the default preferences under lastPublicPollVoted.
            assertEquals("p4", PreferenceManager.getDefaultSharedPreferences(activity).getString("lastPublicPollVoted", null));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void failedIpLookupShowsTheErrorAndReturnsTheVoteButton() throws Exception {
        HttpServer server = ipify.IpLookupServer.start();
        server.stop(0); // the setting now points at a closed port
        TestSupport.signIn("u1", "Ann");
        put("polls/p5", poll("IPC", null, null, null, "Left", "Right"));
        RecordResponseActivity activity = open("p5");
        tapOption(activity, 0);
        vote(activity);
        awaitLookup(activity);
        // When the lookup fails, the vote button comes back and an error dialog is shown, and
        // neither a voter nor a count is written.
        assertEquals(View.VISIBLE, activity.voteButton.getVisibility());
        assertTrue(dialogText().contains(activity.getString(R.string.app_poll_vote_error)));
        assertNull(read("anonymousSubscribers/p5"));
        assertNull(read("voteCount/p5"));
    }
}
