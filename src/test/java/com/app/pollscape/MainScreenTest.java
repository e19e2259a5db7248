/*
 * Exercises MainActivity with Robolectric against data seeded through TestSupport.put under paths
 * such as polls/, subscriptions/<uid>/ and publicOpinionPolls/, with writes read back through
 * TestSupport.read. Most tests sign in and launch the screen, then inspect the ongoing and results
 * lists through rows, tap row menus through menu, or choose options items through pick. They check
 * the intents started, the stored preferences, the subscribed messaging topics and the dialogs
 * shown. Which dialog appears at start hangs on preference keys such as pref_send_usage_statistics
 * and rateDialogCount, which tests set beforehand. poll and rows are package-visible because
 * IntroSignInTest uses them too.
 */
package com.app.pollscape;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.pollscape.Activities.AboutUsActivity;
import com.app.pollscape.Activities.CreatePollActivity;
import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.Activities.MainActivity;
import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Activities.RecordResponseActivity;
import com.app.pollscape.Activities.SettingsActivity;
import com.app.pollscape.Model.Poll;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static com.app.pollscape.TestSupport.find;
import static com.app.pollscape.TestSupport.put;
import static com.app.pollscape.TestSupport.read;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Builds a poll with the given question and status and the two options Yes and No. Tests seed
     * it with put and find its row by the question.
     */
    static Poll poll(String question, String status) {
        Poll poll = new Poll();
        poll.setQuestion(question);
        poll.setPollStatus(status);
        poll.setOptionList(new ArrayList<>(Arrays.asList("Yes", "No")));
        poll.setEndTimeMillis(8640000000000000L);
        return poll;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /**
     * A null intent gives a plain start; notificationTapsOpenTheirScreens passes one carrying
     * notification extras instead.
     */
    private static MainActivity start(Intent intent) {
        return TestSupport.launch(MainActivity.class, intent);
    }

    /**
     * Storing a usage-statistics answer first matters because a start with no stored answer shows
     * a sheet (see usageStatisticsSheetStoresTheAnswer). That sheet would otherwise become the
     * latest dialog that other checks read.
     */
    private static MainActivity signedIn() {
        TestSupport.signIn("u1", "Ann");
        prefs().edit().putBoolean("pref_send_usage_statistics", true).apply();
        return start(null);
    }

    // The shown rows of a list by question.
    static Map<String, View> rows(Activity a, int listId) {
        // A LinkedHashMap keeps rows in screen order. Two shown rows with the same question
        // collapse into the last one. The tests compare only key sets, so order is never checked.
        Map<String, View> out = new LinkedHashMap<>();
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows whose pollItemParent view is VISIBLE are counted as shown.
            if (row.findViewById(R.id.pollItemParent).getVisibility() == View.VISIBLE) {
                out.put(((TextView) row.findViewById(R.id.item_question_text)).getText().toString(), row);
            }
        }
        return out;
    }

    /**
     * p3 exists but u1 is not subscribed to it, so it must appear in neither tab. p1 is ongoing
     * and p2 finished, one for each tab.
     */
    private static void seedTwoPolls() {
        put("polls/p1", poll("Tea?", "ongoing"));
        put("polls/p2", poll("Coffee?", "finished"));
        put("polls/p3", poll("Not mine", "ongoing"));
        put("subscriptions/u1/p1", true);
        put("subscriptions/u1/p2", true);
    }

    @Test
    public void tabsListTheUsersPollsByStatus() {
        seedTwoPolls();
        MainActivity main = signedIn();
        assertEquals(Set.of("Tea?"), rows(main, R.id.pollsScapeOnGoingRecyclerView).keySet());
        assertEquals(Set.of("Coffee?"), rows(main, R.id.pollsScapeResultsRecyclerView).keySet());
        // Opening the screen subscribes to the messaging topic named by the ongoing poll's id.
        assertTrue(FirebaseMessaging.getInstance().topics().contains("p1"));
        assertEquals(View.GONE, main.findViewById(R.id.empty_polls_parent).getVisibility());
    }

    @Test
    public void pollsMoveToResultsWhenEndedNowOrAtTheirEndTime() {
        server.AppServer.start();
        long now = System.currentTimeMillis();
        // p1 by u2 ends 60000 ms (one minute) from now, and p2 by u1 a day from now, so both start
        // in the ongoing tab. u1 created p2 and may therefore end it.
        put("polls/p1", new Poll("u2", "Tea?", new ArrayList<>(Arrays.asList("Yes", "No")), "ongoing", now + 60000, null, null));
        put("polls/p2", new Poll("u1", "Coffee?", new ArrayList<>(Arrays.asList("Yes", "No")), "ongoing", now + 86400000, null, null));
        put("subscriptions/u1/p1", true);
        put("subscriptions/u1/p2", true);
        MainActivity main = signedIn();
        int ongoing = R.id.pollsScapeOnGoingRecyclerView;
        int results = R.id.pollsScapeResultsRecyclerView;
        assertEquals(Set.of("Tea?", "Coffee?"), rows(main, ongoing).keySet());
        rows(main, ongoing).get("Coffee?").performClick();
        PollStatusActivity status = TestSupport.follow(main, PollStatusActivity.class);
        status.findViewById(R.id.status_end_now_button).performClick();
        TestSupport.press(AlertDialog.BUTTON_POSITIVE);
        // Ending Coffee? from its status screen moves it to results on the still-open main screen,
        // with no restart.
        assertEquals(Set.of("Tea?"), rows(main, ongoing).keySet());
        assertEquals(Set.of("Coffee?"), rows(main, results).keySet());

        // Advancing the main looper 61 s passes Tea?'s end at now + 60 s. The list moves it once
        // its end time passes, with no data change.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertTrue(rows(main, ongoing).isEmpty());
        assertEquals(Set.of("Tea?", "Coffee?"), rows(main, results).keySet());
        // A vote after the end is refused as ended.
        TestSupport.launch(RecordResponseActivity.class, new Intent().putExtra("pollId", "p2"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.exit_dialog_text)));
    }

    @Test
    public void aTabWithoutItsPollsShowsItsEmptyState() {
        // Only a finished poll is seeded, so the ongoing tab is empty while results has a row. The
        // ongoing empty state shows, its loading indicator is gone, and the results empty state
        // stays hidden.
        put("polls/p2", poll("Coffee?", "finished"));
        put("subscriptions/u1/p2", true);
        MainActivity main = signedIn();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_polls_parent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.loading_indicator_1).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.empty_results_parent).getVisibility());
    }

    @Test
    public void aRowOpensItsPoll() {
        seedTwoPolls();
        MainActivity main = signedIn();
        rows(main, R.id.pollsScapeOnGoingRecyclerView).get("Tea?").performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only what
        // the following click started.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PollStatusActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p1", next.getStringExtra("pollId"));
        rows(main, R.id.pollsScapeResultsRecyclerView).get("Coffee?").performClick();
        assertEquals("p2", shadowOf(main).getNextStartedActivity().getStringExtra("pollId"));
    }

    /**
     * Opens the popup of the row with this question in the given list and picks itemId through
     * TestSupport.pickPopup. If no shown row has that question, get returns null and the call
     * throws a NullPointerException.
     */
    private static void menu(Activity a, int listId, String question, int itemId) {
        rows(a, listId).get(question).findViewById(R.id.poll_item_popup_menu_button).performClick();
        TestSupport.pickPopup(itemId);
    }

    @Test
    public void rowMenusEditCopyShareAndUnsubscribe() {
        seedTwoPolls();
        MainActivity main = signedIn();
        int ongoing = R.id.pollsScapeOnGoingRecyclerView;
        menu(main, ongoing, "Tea?", R.id.popupMenuEdit);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CreatePollActivity.class.getName(), edit.getComponent().getClassName());
        // A copy: the ongoing menu's Edit never overwrites the poll.
        assertEquals(2, edit.getIntExtra("mode", 0));
        assertNull(edit.getStringExtra("pollKey"));
        menu(main, ongoing, "Tea?", R.id.popupMenuShare);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share chooser wraps the send intent; its text ends with the poll's link for id p1.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://app.example/polls/p1"));
        // Without the Facebook or Messenger app the user is told so.
        menu(main, ongoing, "Tea?", R.id.popupMenuShareAsList);
        // A null here proves the list share started nothing, since the edit and share intents were
        // already taken off the queue.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.facebook_not_installed), ShadowToast.getTextOfLatestToast());
        menu(main, ongoing, "Tea?", R.id.popupMenuShareAsLink);
        assertEquals(main.getString(R.string.messenger_not_installed), ShadowToast.getTextOfLatestToast());

        // Duplicate from the results tab also opens the editor in mode 2, with the question passed
        // as an extra.
        menu(main, R.id.pollsScapeResultsRecyclerView, "Coffee?", R.id.duplicate);
        Intent copy = shadowOf(main).getNextStartedActivity();
        assertEquals(2, copy.getIntExtra("mode", 0));
        assertEquals("Coffee?", copy.getStringExtra("question"));

        menu(main, ongoing, "Tea?", R.id.popupMenuUnsubscribe);
        // Unsubscribe asks first. Confirming removes only subscriptions/u1/p1, so p2 stays, and it
        // also drops the p1 row and topic.
        TestSupport.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Set.of("p2"), ((Map<?, ?>) read("subscriptions/u1")).keySet());
        assertTrue(rows(main, ongoing).isEmpty());
        assertFalse(FirebaseMessaging.getInstance().topics().contains("p1"));
    }

    @Test
    public void bottomBarSwitchesBetweenPollsAndGroups() {
        MainActivity main = signedIn();
        // bottomNavigation and bottomNav are read as fields of the activities. Selecting the other
        // item starts the other screen's activity.
        main.bottomNavigation.setSelectedItemId(R.id.navigation_groups);
        Intent groups = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupsActivity.class.getName(), groups.getComponent().getClassName());
        GroupsActivity g = Robolectric.buildActivity(GroupsActivity.class, groups).setup().get();
        g.bottomNav.setSelectedItemId(R.id.pollFragmentNavigation);
        assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstOpenHighlightShowsOnce() {
        // The first start is signed out, and the tap-target prompt appears in the decor view with
        // the intro title.
        MainActivity first = start(null);
        View prompt = first.getWindow().getDecorView().findViewById(R.id.material_target_prompt_view);
        assertNotNull(find(prompt, first.getString(R.string.tap_target_intro_title)));
        // Clicking the prompt and idling removes its view. A later start, here signed in, finds no
        // prompt.
        prompt.performClick();
        TestSupport.idle();
        assertNull(first.getWindow().getDecorView().findViewById(R.id.material_target_prompt_view));
        TestSupport.signIn("u1", "Ann");
        MainActivity again = start(null);
        assertNull(again.getWindow().getDecorView().findViewById(R.id.material_target_prompt_view));
    }

    @Test
    public void remoteConfigDefaultsReachThePrefs() {
        signedIn();
        // The getter defaults (null, true, null) differ from the expected values, so each assert
        // passes only if start-up wrote the key.
        assertEquals("https://app.example", prefs().getString("base_url", null));
        assertFalse(prefs().getBoolean("remote_flag", true));
        assertEquals("none", prefs().getString("remote_text", null));
    }

    @Test
    public void usageStatisticsSheetStoresTheAnswer() {
        TestSupport.signIn("u1", "Ann");
        start(null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The yes button closes the sheet, stores false and switches analytics collection off. The
        // no button, further down, stores true and switches it on.
        sheet.findViewById(R.id.yes_button).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(prefs().getBoolean("pref_send_usage_statistics", true));
        assertEquals(Boolean.FALSE, FirebaseAnalytics.getInstance(sheet.getContext()).a.enabled);
        // With an answer stored, a new start shows no new sheet, so the latest dialog is still the
        // first one.
        start(null);
        assertSame(sheet, ShadowDialog.getLatestDialog());

        // Removing the stored answer brings the sheet back on the next start.
        prefs().edit().remove("pref_send_usage_statistics").apply();
        start(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.no_button).performClick();
        assertTrue(prefs().getBoolean("pref_send_usage_statistics", false));
        assertEquals(Boolean.TRUE, FirebaseAnalytics.getInstance(sheet.getContext()).a.enabled);
    }

    /**
     * Selects an options item directly and returns the intent it started, or null if it started
     * none, as for action_new_consent.
     */
    private static Intent pick(MainActivity main, int itemId) {
        main.onOptionsItemSelected(new RoboMenuItem(itemId));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void menuItemsOpenWhatTheyName() {
        MainActivity main = signedIn();
        assertEquals(SettingsActivity.class.getName(), pick(main, R.id.action_settings).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), pick(main, R.id.about_us).getComponent().getClassName());
        assertEquals("https://app.example/userProfile", pick(main, R.id.subscribe).getDataString());
        assertEquals("market://details?id=com.app.pollscape", pick(main, R.id.action_rate_us).getDataString());
        assertNull(pick(main, R.id.action_new_consent));
    }

    @Test
    public void ratePromptEveryFourthResumeUntilConfirmed() {
        signedIn();
        // signedIn already ran one MainActivity. This second controller is paused and resumed to
        // advance rateDialogCount, which lives in the shared preferences both activities read.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog before = ShadowDialog.getLatestDialog();
        c.pause().resume();
        // This resume shows nothing new; the next one shows the rate dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        c.pause().resume();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, rate);
        // Confirming the rate dialog resets rateDialogCount to 0.
        TestSupport.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, prefs().getInt("rateDialogCount", -1));
        // Four further resume cycles after confirming show no new dialog.
        c.pause().resume().pause().resume().pause().resume().pause().resume();
        assertSame(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateDialogShowsItsArgumentsAndItsCheckBoxTurnsThePromptOffOnlyWhenTicked() {
        TestSupport.signIn("u1", "Ann");
        // A stored count of 4 makes the very first start show the rate dialog.
        prefs().edit().putBoolean("pref_send_usage_statistics", true).putInt("rateDialogCount", 4).apply();
        MainActivity main = start(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.rate_app_dialog_message), shadowOf(dialog).getTitle().toString());
        assertEquals(main.getString(R.string.rate_app_dialog_add_on), shadowOf(dialog).getMessage().toString());
        assertEquals(main.getString(R.string.remind_me_later_string), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        CheckBox box = find(dialog.getWindow().getDecorView(), CheckBox.class);
        assertEquals(main.getString(R.string.donot_show_again_string), box.getText().toString());

        // Unticked "remind me later" keeps counting (5 was stored when the dialog showed).
        TestSupport.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(5, prefs().getInt("rateDialogCount", -1));

        // With 8 stored, the next start shows the dialog again. Ticking the box before remind me
        // later sets the count to 0, where the unticked press above kept 5.
        prefs().edit().putInt("rateDialogCount", 8).apply();
        start(null);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        TestSupport.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, prefs().getInt("rateDialogCount", -1));
    }

    @Test
    public void forcedUpdateDialogOnlyBelowMinVersion() {
        // minVersion is read from the seeded data, and the later write of 400 reaches the screen
        // while it is running.
        put("minVersion", 300L);
        TestSupport.signIn("u1", "Ann");
        prefs().edit().putBoolean("pref_send_usage_statistics", true).apply();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        TestSupport.idle();
        // With minVersion at 300, no dialog shows.
        assertNull(ShadowDialog.getLatestDialog());
        // Leaving and coming back checks again without piling up listeners: a raise shows one dialog.
        c.pause().resume().pause().resume();
        put("minVersion", 400L);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The dialog's positive button opens the app's market page.
        TestSupport.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("market://details?id=com.app.pollscape", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineStartShowsTheWarning() {
        // With no active network, the start shows the subscription connection warning in the
        // window.
        shadowOf((ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = signedIn();
        assertNotNull(find(main.getWindow().getDecorView(), main.getString(R.string.warning_subscription_conneciton)));
    }

    @Test
    public void notificationTapsOpenTheirScreens() {
        TestSupport.signIn("u1", "Ann");
        // The same intent is reused, so extras accumulate: the suggestionRequest launch still
        // carries the pollLink from the publicOpinion one.
        Intent tap = new Intent().putExtra("notificationType", "update");
        assertEquals("market://details?id=com.app.pollscape",
                shadowOf(start(tap)).getNextStartedActivity().getDataString());
        tap.putExtra("notificationType", "publicOpinion").putExtra("pollLink", "https://app.example/polls/p9");
        Intent vote = shadowOf(start(tap)).getNextStartedActivity();
        assertEquals(RecordResponseActivity.class.getName(), vote.getComponent().getClassName());
        // The vote screen receives the poll link as its data URI.
        assertEquals("https://app.example/polls/p9", vote.getDataString());
        tap.putExtra("notificationType", "suggestionRequest");
        // A suggestion request opens a chooser around an email intent of type message/rfc822
        // addressed to the feedback address.
        Intent mail = shadowOf(start(tap)).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void publicOpinionPopupOffersTheVoteOnceVoted() {
        // A poll listed under publicOpinionPolls is offered in the popup to the signed-in user.
        put("polls/pp", poll("Public?", "ongoing"));
        put("publicOpinionPolls/pp", true);
        MainActivity main = signedIn();
        View popup = main.findViewById(R.id.recordResponsePopUp);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("Public?", ((TextView) main.findViewById(R.id.pollQuestionTextView)).getText().toString());
        // Tapping record response hides the popup and starts the vote with the poll id and the
        // public-opinion flag.
        main.findViewById(R.id.recordResponseButton).performClick();
        assertEquals(View.GONE, popup.getVisibility());
        Intent vote = shadowOf(main).getNextStartedActivity();
        assertEquals("pp", vote.getStringExtra("pollId"));
        assertTrue(vote.getBooleanExtra("isPollPublicOpinion", false));
        // The poll last voted on is not offered again.
        prefs().edit().putString("lastPublicPollVoted", "pp").apply();
        MainActivity again = start(null);
        assertEquals(View.GONE, again.findViewById(R.id.recordResponsePopUp).getVisibility());
    }
}
