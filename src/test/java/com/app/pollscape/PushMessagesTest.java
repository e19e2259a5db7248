/*
 * Feeds data-only push messages to PollscapeMessagingService under Robolectric and checks, for
 * each message type, which notification is posted, which topics change and which screen a tap
 * opens. Every test builds its message through send, which hands the map to onMessageReceived and
 * then idles the main looper so queued database reads and notification posts finish before any
 * assertion. setUp signs u1 in and seeds group g1, with members u1 and u2, and an ongoing poll p1
 * in that group. tearDown clears the shared database tree. posted and tap hold the checks that
 * every posted notification must pass.
 */
package com.app.pollscape;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.app.pollscape.Activities.GroupPollsActivity;
import com.app.pollscape.Activities.MemberRequestsActivity;
import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Activities.RecordResponseActivity;
import com.app.pollscape.Model.Group;
import com.app.pollscape.Model.Poll;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.app.pollscape.TestSupport.put;

/** Push messages as the host delivers them to PollscapeMessagingService, with u1 signed in. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Posted notifications are read back through this manager's shadow by id, and channel
     * importance is read from it as well.
     */
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);
    private PollscapeMessagingService service;

    @Before
    public void setUp() {
        TestSupport.signIn("u1", "Ann");
        // setupService creates the service and runs its onCreate before any message arrives.
        service = Robolectric.setupService(PollscapeMessagingService.class);
        put("groups/g1", new Group("Hikers", "u2"));
        put("groupMembers/g1/u1", true);
        put("groupMembers/g1/u2", true);
        // The end time is 3,600,000 ms, one hour, after now, so p1 is still ongoing when a tapped
        // screen loads it.
        put("polls/p1", new Poll("u2", "Where to?", new ArrayList<>(Arrays.asList("Hill", "Lake")),
                "ongoing", System.currentTimeMillis() + 3_600_000L, "g1", false));
    }

    @After
    public void tearDown() {
        // The database tree lives for the whole process, so without this the seeded group and poll
        // would leak into the next test.
        TestSupport.reset();
    }

    private void send(String... keysAndValues) {
        Map<String, String> data = new HashMap<>();
        // Arguments alternate key, value: send("type", "polls", "pollId", "p1") builds
        // {type=polls, pollId=p1}. An odd count throws on the last key, and no arguments give an
        // empty map.
        for (int i = 0; i < keysAndValues.length; i += 2) data.put(keysAndValues[i], keysAndValues[i + 1]);
        service.onMessageReceived(new RemoteMessage(data));
        // Handling a message can queue work on the main looper, so the notification is only
        // visible after this idle.
        TestSupport.idle();
    }

    private Notification posted(int id, String channel) {
        Notification n = shadowOf(nm).getNotification(id);
        assertNotNull("notification " + id, n);
        assertEquals(channel, n.getChannelId());
        // The channel must already exist: getNotificationChannel returns null for an unknown id,
        // and the test then fails here.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(channel).getImportance());
        // Auto-cancel is required of every posted notification, so a tap also removes it.
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        return n;
    }

    private static String title(Notification n) {
        // String.valueOf turns a missing title into the text "null" instead of throwing, so the
        // comparison fails with a readable value.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** Taps the notification as the user would and opens the screen the app is asked to start. */
    private <T extends Activity> T tap(Notification n, Class<T> screen) throws Exception {
        // Throws on a notification without a content intent, which is why the removal tests assert
        // null instead of tapping.
        n.contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = TestSupport.launch(screen, started);
        // A screen that finishes straight away would mean it rejected the extras the notification
        // passed.
        assertFalse(activity.isFinishing());
        return activity;
    }

    private static Set<String> topics() {
        // Tests compare this whole set, so any extra subscription made by the service makes an
        // assertion fail.
        return FirebaseMessaging.getInstance().topics();
    }

    @Test
    public void pollResultsMessageOpensThePollStatus() throws Exception {
        // A "polls" message posts id 1 on poll_results with a fixed title and the message body as
        // its text.
        send("type", "polls", "pollId", "p1", "body", "Where to? has ended");
        Notification n = posted(1, "poll_results");
        assertEquals(app.getString(R.string.new_poll_results), title(n));
        assertEquals("Where to? has ended", text(n));
        PollStatusActivity screen = tap(n, PollStatusActivity.class);
        // The status screen loads p1 from the seeded database, so its question matches the seeded
        // poll.
        assertEquals("Where to?", ((TextView) screen.findViewById(R.id.status_question)).getText().toString());
    }

    @Test
    public void pendingRequestMessageOpensTheGroupsRequests() throws Exception {
        // A user name and a pending request are seeded so the requests screen has a row named Bo
        // to show.
        put("users/u3/userName", "Bo");
        put("memberRequests/g1/u3", 1234L);
        send("type", "newPendingRequest", "groupId", "g1", "groupName", "Hikers");
        Notification n = posted(2, "incoming_group_request");
        assertEquals("Hikers", title(n));
        assertEquals(app.getString(R.string.new_pending_member_request), text(n));
        assertEquals(app.getString(R.string.new_pending_member_request) + " Hikers",
                n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Only-alert-once is checked on this channel alone.
        assertTrue((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        MemberRequestsActivity screen = tap(n, MemberRequestsActivity.class);
        assertNotNull(TestSupport.find(screen.getWindow().getDecorView(), "Bo"));
    }

    @Test
    public void requestAcceptedSubscribesToTheGroupAndOpensIt() throws Exception {
        send("type", "requestAccepted", "groupId", "g1", "groupName", "Hikers");
        // Nothing is subscribed before the message, so the exact set shows that accepting adds
        // these three topics, built from the group id and the signed-in uid u1.
        assertEquals(Set.of("group_polls_g1", "admin_status_g1_u1", "removed_from_group_g1_u1"), topics());
        Notification n = posted(3, "request_accepted");
        assertEquals("Hikers", title(n));
        assertEquals(app.getString(R.string.request_accepted_notification, "Hikers"), text(n));
        GroupPollsActivity screen = tap(n, GroupPollsActivity.class);
        assertEquals("Hikers", screen.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void madeAdminSubscribesToRequestsAndOpensTheGroup() throws Exception {
        send("type", "madeGroupAdmin", "groupId", "g1", "groupName", "Hikers");
        // Becoming admin adds only the group's request topic.
        assertEquals(Set.of("incoming_group_request_g1"), topics());
        Notification n = posted(4, "admin_status_change");
        assertEquals(app.getString(R.string.admin_status_change_notification, "Hikers"), text(n));
        tap(n, GroupPollsActivity.class);
    }

    @Test
    public void removedAsAdminUnsubscribesFromRequests() {
        // Two topics are subscribed first so the check shows that losing admin drops the request
        // topic and keeps the poll topic.
        FirebaseMessaging.getInstance().subscribeToTopic("incoming_group_request_g1");
        FirebaseMessaging.getInstance().subscribeToTopic("group_polls_g1");
        send("type", "removedAsGroupAdmin", "groupId", "g1", "groupName", "Hikers");
        assertEquals(Set.of("group_polls_g1"), topics());
        Notification n = posted(5, "admin_status_change");
        assertEquals(app.getString(R.string.removed_as_group_admin_notification, "Hikers"), text(n));
        // No content intent is attached, so tapping this notification opens nothing.
        assertNull(n.contentIntent);
    }

    @Test
    public void removedAsMemberDropsTheGroupsTopicsOnlyWithAGroupName() {
        // The g2 topic is not one of g1's, so it must survive the removal and shows that only g1's
        // topics are dropped.
        for (String t : new String[]{"group_polls_g1", "incoming_group_request_g1", "admin_status_g1_u1",
                "removed_from_group_g1_u1", "group_polls_g2"}) {
            FirebaseMessaging.getInstance().subscribeToTopic(t);
        }
        // A message without a real group name is ignored as a whole.
        send("type", "removedAsGroupMember", "groupId", "g1", "groupName", "null");
        // The literal string "null" counts as no group name: all five topics stay and id 6 is
        // never posted.
        assertEquals(5, topics().size());
        assertNull(shadowOf(nm).getNotification(6));

        send("type", "removedAsGroupMember", "groupId", "g1", "groupName", "Hikers");
        // With a real group name all four g1 topics go and only the g2 topic is left.
        assertEquals(Set.of("group_polls_g2"), topics());
        Notification n = posted(6, "removed_from_group");
        assertEquals(app.getString(R.string.removed_as_group_member_notification, "Hikers"), text(n));
        assertNull(n.contentIntent);
    }

    @Test
    public void groupPollMessagesOpenTheVoteOrTheResults() throws Exception {
        // A "new" group poll posts id 7 titled with the group name and opens the vote screen for
        // p1.
        send("type", "groupPolls", "status", "new", "pollId", "p1", "question", "Where to?", "groupName", "Hikers");
        Notification n = posted(7, "new_group_poll");
        assertEquals("Hikers", title(n));
        assertEquals(app.getString(R.string.new_group_poll, "Where to?"), text(n));
        RecordResponseActivity vote = tap(n, RecordResponseActivity.class);
        assertEquals("Where to?", vote.questionView.getText().toString());

        send("type", "groupPolls", "status", "finished", "pollId", "p1", "question", "Where to?", "groupName", "Hikers");
        // The finished message reuses id 7, so it replaces the earlier notification instead of
        // adding a second one.
        n = posted(7, "new_group_poll");
        assertEquals(app.getString(R.string.new_poll_results), title(n));
        assertEquals("Where to?", text(n));
        tap(n, PollStatusActivity.class);

        // Any other status posts nothing.
        nm.cancelAll();
        send("type", "groupPolls", "status", "edited", "pollId", "p1", "question", "Where to?");
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void eachNotificationKeepsItsOwnTapWhenAnotherOpensTheSameScreen() throws Exception {
        send("type", "polls", "pollId", "p1", "body", "results");
        // This posts id 7, which also opens PollStatusActivity but carries p2.
        send("type", "groupPolls", "status", "finished", "pollId", "p2", "question", "Other?");
        PollStatusActivity screen = tap(shadowOf(nm).getNotification(1), PollStatusActivity.class);
        // Notification 1 must still carry p1 after notification 7 opens the same screen with p2,
        // so the two taps may not share one set of extras.
        assertEquals("p1", screen.getIntent().getStringExtra("pollId"));
    }

    @Test
    public void groupMessagesActOnlyWhenSignedIn() {
        FirebaseMessaging.getInstance().subscribeToTopic("group_exit_success_g1");
        // With no current user, neither the exit message nor the four group messages may change
        // topics or post anything.
        com.google.firebase.auth.FirebaseAuth.getInstance().setCurrentUser(null);
        send("type", "groupExitSuccess", "groupId", "g1");
        for (String type : new String[]{"requestAccepted", "madeGroupAdmin", "removedAsGroupAdmin", "removedAsGroupMember"}) {
            send("type", type, "groupId", "g1", "groupName", "Hikers");
        }
        // The topic subscribed before sign-out is still present, so the exit message did nothing
        // while signed out.
        assertEquals(Set.of("group_exit_success_g1"), topics());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        TestSupport.signIn("u1", "Ann");
        send("type", "groupExitSuccess", "groupId", "g1");
        // Signed in, the exit message drops the group's exit topic and still posts nothing.
        assertTrue(topics().isEmpty());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void startUpMakesTheCommunityChannelAndAppliesTheSignedInUsersChoices() {
        // The application created this channel at start-up, at default importance rather than the
        // high importance of the others.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, nm.getNotificationChannel("community_polls").getImportance());
        // The next start of the process, with the user still signed in and their settings stored.
        TestSupport.reset();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_theme", "1").putBoolean("pref_send_usage_statistics", true).commit();
        try {
            app.onCreate();
            assertTrue(z4.i_2.a().b.h);
            // The stored theme value "1" must give MODE_NIGHT_YES.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // Turning usage statistics on must enable both crash collection and analytics.
            assertTrue(app.getSharedPreferences("com.google.firebase.crashlytics", 0)
                    .getBoolean("firebase_crashlytics_collection_enabled", false));
            assertEquals(Boolean.TRUE, FirebaseAnalytics.getInstance(app).a.enabled);
        } finally {
            // The night mode is a process-wide static, so it is restored even when an assertion
            // fails, or later tests would start dark.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void messagesWithoutATypeAreDropped() {
        // One message has no type and one is empty; neither may post a notification.
        send("pollId", "p1", "body", "results");
        send();
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
