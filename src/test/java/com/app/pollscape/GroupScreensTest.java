/*
 * Robolectric tests for the screens of a single group: its poll list, the join flow from a link,
 * join requests, the member list, and the info screen. Each test seeds g1 through seed and signs
 * in as u1 (the admin) or u2. It launches a screen with open, then reads the data store and
 * messaging topics back through TestSupport. The dialog, menu and list helpers let the tests act
 * on the UI the way a user would. Their results are checked against the stored keys and the
 * visible views.
 */
package com.app.pollscape;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.app.pollscape.Activities.CreatePollActivity;
import com.app.pollscape.Activities.GroupInfoActivity;
import com.app.pollscape.Activities.GroupMembersActivity;
import com.app.pollscape.Activities.GroupPollsActivity;
import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.Activities.MemberRequestsActivity;
import com.app.pollscape.Activities.PollStatusActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.app.pollscape.GroupsTest.seedGroup;
import static com.app.pollscape.TestSupport.find;
import static com.app.pollscape.TestSupport.follow;
import static com.app.pollscape.TestSupport.launch;
import static com.app.pollscape.TestSupport.pickPopup;
import static com.app.pollscape.TestSupport.press;
import static com.app.pollscape.TestSupport.put;
import static com.app.pollscape.TestSupport.read;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** One group's polls and join flow, its join requests, members and info. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    /**
     * Each test builds its data with put, so TestSupport.reset runs after every test rather than
     * leaving it to the next one.
     */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /**
     * Builds on seedGroup and adds one ongoing poll p1 in g1 created by u1. With members of 1 only
     * u1 belongs to g1, and a value above 1 also makes u2 a plain member.
     */
    static void seed(long members) {
        seedGroup(members);
        Map<String, Object> p = new HashMap<>();
        p.put("question", "Tea?");
        p.put("pollStatus", "ongoing");
        p.put("endTimeMillis", 8640000000000000L);
        p.put("groupId", "g1");
        p.put("createdBy", "u1");
        put("polls/p1", p);
    }

    /**
     * Signs in first and then launches cls with the groupId extra set to g1, the extra each group
     * screen under test is started with.
     */
    static <T extends Activity> T open(Class<T> cls, String uid, String name) {
        TestSupport.signIn(uid, name);
        // launch returns the started activity, so the caller gets the concrete type T back without
        // a cast.
        return launch(cls, new Intent().putExtra("groupId", "g1"));
    }

    /**
     * Fails the test unless the latest dialog is still showing. It reads the built-in
     * android.R.id.message view, so it only suits an AlertDialog with a plain message.
     */
    static String message() {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static Menu optionsMenu(Activity a) {
        // The PopupMenu is used only as a source of an empty Menu that the activity can fill.
        Menu menu = new PopupMenu(a, a.getWindow().getDecorView()).getMenu();
        // Create comes before prepare, the same order the framework uses, so items exist before
        // prepare can change their visibility.
        a.onCreateOptionsMenu(menu);
        a.onPrepareOptionsMenu(menu);
        return menu;
    }

    /**
     * Scans only the list's current child views and matches the exact text of the nameId view. It
     * returns null when no row matches, which the tests use to check that a row was removed.
     */
    static View row(Activity a, int listId, int nameId, String name) {
        ViewGroup list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(nameId)).getText().toString().equals(name)) return row;
        }
        return null;
    }

    @Test
    public void newcomerAsksToJoinFromLink() {
        seed(1);
        TestSupport.signIn("u2", "Bob");
        // The group id comes from the path of an ACTION_VIEW link rather than from the groupId
        // extra that open sets.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/groups/g1"));
        GroupPollsActivity a = launch(GroupPollsActivity.class, link);
        assertEquals("Team", a.getActionBar().getTitle());
        assertEquals("Created by: Ann", a.getActionBar().getSubtitle());
        // u2 has no groupMembers entry and no request yet, so the screen asks to join before it
        // shows any polls.
        assertEquals(a.getString(R.string.message_join_group), message());
        press(BUTTON_POSITIVE);
        // Accepting writes a request value greater than 0 under memberRequests/g1/u2.
        assertTrue((Long) read("memberRequests/g1/u2") > 0);
        assertEquals(a.getString(R.string.message_group_request_under_approval), message());
        // While the request is pending, the poll list stays empty even though p1 exists.
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.polls_recycler_view)).getChildCount());
        // Each OK checks again; the admin's later decline is then told once, not once per check.
        press(BUTTON_POSITIVE);
        press(BUTTON_POSITIVE);
        // Counts the dialogs shown so far, so the next assertion can require exactly one more
        // dialog.
        int shown = ShadowDialog.getShownDialogs().size();
        // Writing 0L is the same value a decline writes in
        // declinedRequestMovesToRejectedListAndNewcomerIsTold.
        put("memberRequests/g1/u2", 0L);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(a.getString(R.string.message_group_request_rejected), message());
    }

    @Test
    public void openedWithoutAGroupClosesAfterTheSignIn() {
        TestSupport.signIn("u2", "Bob");
        // An empty Intent carries neither a groupId extra nor a link.
        GroupPollsActivity a = launch(GroupPollsActivity.class, new Intent());
        // Completes with RESULT_OK the activity the screen started for a result, and the screen
        // still finishes because it has no group to show.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
    }

    @Test
    public void adminAcceptsRequest() {
        seed(1);
        put("memberRequests/g1/u2", 1700000000000L);
        GroupPollsActivity group = open(GroupPollsActivity.class, "u1", "Ann");
        shadowOf(group).clickMenuItem(R.id.menu_member_requests);
        MemberRequestsActivity r = follow(group, MemberRequestsActivity.class);
        View bob = row(r, R.id.requests_recycler_view, R.id.request_user_name, "Bob");
        assertEquals(View.VISIBLE, bob.findViewById(R.id.request_decline_button).getVisibility());
        // On the pending list, the menu item for viewing pending requests is hidden.
        assertFalse(optionsMenu(r).findItem(R.id.action_view_pending_requests).isVisible());
        bob.findViewById(R.id.request_action_button).performClick();
        // Lets the accept's queued work finish before the stored values are read.
        TestSupport.idle();
        // Accepting stores false, a plain member rather than an admin. It deletes the request, and
        // membersCount goes from 1 to 2.
        assertEquals(false, read("groupMembers/g1/u2"));
        assertNull(read("memberRequests/g1/u2"));
        assertEquals(2L, read("groups/g1/membersCount"));
        assertEquals(0, ((ViewGroup) r.findViewById(R.id.requests_recycler_view)).getChildCount());
    }

    @Test
    public void declinedRequestMovesToRejectedListAndNewcomerIsTold() {
        seed(1);
        put("memberRequests/g1/u2", 1700000000000L);
        MemberRequestsActivity r = open(MemberRequestsActivity.class, "u1", "Ann");
        row(r, R.id.requests_recycler_view, R.id.request_user_name, "Bob").findViewById(R.id.request_decline_button).performClick();
        TestSupport.idle();
        // Declining writes 0L instead of deleting the entry, which keeps u2 listed under the
        // rejected requests.
        assertEquals(0L, read("memberRequests/g1/u2"));
        assertNull(row(r, R.id.requests_recycler_view, R.id.request_user_name, "Bob"));
        r.onOptionsItemSelected(new RoboMenuItem(R.id.action_view_rejected_requests));
        TestSupport.idle();
        View bob = row(r, R.id.requests_recycler_view, R.id.request_user_name, "Bob");
        // Rejected rows hide the decline button, and the rejected list hides its own menu item.
        assertEquals(View.GONE, bob.findViewById(R.id.request_decline_button).getVisibility());
        assertFalse(optionsMenu(r).findItem(R.id.action_view_rejected_requests).isVisible());

        // The same store is then opened by u2, who is told of the rejection. Choosing the negative
        // button closes the screen.
        GroupPollsActivity a = open(GroupPollsActivity.class, "u2", "Bob");
        assertEquals(a.getString(R.string.message_group_request_rejected), message());
        press(BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void memberSeesPollsAndTopics() {
        seed(2);
        GroupPollsActivity a = open(GroupPollsActivity.class, "u2", "Bob");
        View poll = ((ViewGroup) a.findViewById(R.id.polls_recycler_view)).getChildAt(0);
        assertEquals("Tea?", ((TextView) poll.findViewById(R.id.poll_question)).getText().toString());
        // A plain member is subscribed to the accepted-request topic for itself but not to g1's
        // incoming-request topic.
        Set<String> topics = FirebaseMessaging.getInstance().topics();
        assertTrue(topics.contains("accepted_group_request_g1_u2"));
        assertFalse(topics.contains("incoming_group_request_g1"));
        // Tapping the poll starts PollStatusActivity with the poll's id.
        poll.findViewById(R.id.poll_container).performClick();
        Intent status = shadowOf(a).getNextStartedActivity();
        assertEquals(PollStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("p1", status.getStringExtra("pollId"));
        poll.findViewById(R.id.poll_menu_button).performClick();
        assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.action_unsubscribe_poll).isVisible());
        // Copying starts CreatePollActivity with the question prefilled from p1.
        pickPopup(R.id.action_copy_poll);
        Intent copy = shadowOf(a).getNextStartedActivity();
        assertEquals(CreatePollActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals("Tea?", copy.getStringExtra("question"));
    }

    @Test
    public void menusAndCreateButtonFollowAdminStatus() {
        seed(2);
        // These items appear only for an admin, and exit appears only for someone who is not one.
        int[] adminOnly = {R.id.menu_share_on_telegram, R.id.menu_edit_group_name, R.id.menu_member_requests, R.id.menu_delete_group};
        GroupPollsActivity member = open(GroupPollsActivity.class, "u2", "Bob");
        Menu menu = optionsMenu(member);
        for (int id : adminOnly) assertFalse(menu.findItem(id).isVisible());
        assertTrue(menu.findItem(R.id.menu_exit_group).isVisible());
        member.findViewById(R.id.generic_fab).performClick();
        // For a plain member the create button starts nothing.
        assertNull(shadowOf(member).getNextStartedActivity());

        // membersCount drops to 1 before the admin opens the screen, the same case in which
        // GroupsTest expects leaving to be hidden.
        put("groups/g1/membersCount", 1);
        GroupPollsActivity admin = open(GroupPollsActivity.class, "u1", "Ann");
        menu = optionsMenu(admin);
        for (int id : adminOnly) assertTrue(menu.findItem(id).isVisible());
        assertFalse(menu.findItem(R.id.menu_exit_group).isVisible());
        admin.findViewById(R.id.generic_fab).performClick();
        // For the admin the button starts CreatePollActivity with groupId g1.
        Intent create = shadowOf(admin).getNextStartedActivity();
        assertEquals(CreatePollActivity.class.getName(), create.getComponent().getClassName());
        assertEquals("g1", create.getStringExtra("groupId"));
    }

    @Test
    public void adminMakesAndRemovesAdminsAndRemovesMember() {
        seed(2);
        GroupPollsActivity group = open(GroupPollsActivity.class, "u1", "Ann");
        shadowOf(group).clickMenuItem(R.id.menu_view_group_members);
        GroupMembersActivity m = follow(group, GroupMembersActivity.class);
        int list = R.id.members_recycler_view;
        assertEquals(View.VISIBLE, row(m, list, R.id.member_name, "Ann").findViewById(R.id.member_admin_label).getVisibility());
        assertEquals(View.GONE, row(m, list, R.id.member_name, "Bob").findViewById(R.id.member_admin_label).getVisibility());

        // On pass 0, u2 is plain and picking items[0] makes its stored flag true. On pass 1,
        // picking items[1] sets it back to false. Each pass first checks that the other item,
        // items[1 - i], is hidden.
        boolean[] admin = {true, false};
        int[] items = {R.id.group_member_remove_admin_mode_menu_item, R.id.group_member_admin_mode_menu_item};
        for (int i = 0; i < 2; i++) {
            row(m, list, R.id.member_name, "Bob").findViewById(R.id.member_menu_button).performClick();
            assertFalse(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(items[1 - i]).isVisible());
            pickPopup(items[i]);
            assertEquals(admin[i], read("groupMembers/g1/u2"));
            // The admin label follows the stored flag without the screen being reopened.
            assertEquals(admin[i], row(m, list, R.id.member_name, "Bob").findViewById(R.id.member_admin_label).getVisibility() == View.VISIBLE);
        }

        row(m, list, R.id.member_name, "Bob").findViewById(R.id.member_menu_button).performClick();
        pickPopup(R.id.group_member_remove_menu_item);
        // Removal needs confirmation. It deletes u2's membership and sets the request to 0L, the
        // rejected value. It also lowers membersCount from 2 to 1 and drops u2's row.
        press(BUTTON_POSITIVE);
        assertNull(read("groupMembers/g1/u2"));
        assertEquals(0L, read("memberRequests/g1/u2"));
        assertEquals(1L, read("groups/g1/membersCount"));
        assertNull(row(m, list, R.id.member_name, "Bob"));
    }

    @Test
    public void aPlainMemberSeesTheMembersButNoRowMenu() {
        seed(2);
        GroupMembersActivity m = open(GroupMembersActivity.class, "u2", "Bob");
        View ann = row(m, R.id.members_recycler_view, R.id.member_name, "Ann");
        assertEquals(View.VISIBLE, ann.findViewById(R.id.member_admin_label).getVisibility());
        // A plain member still sees who the admins are, but no row offers a menu.
        assertEquals(View.GONE, ann.findViewById(R.id.member_menu_button).getVisibility());
    }

    @Test
    public void renameFromGroupScreen() {
        seed(2);
        GroupPollsActivity a = open(GroupPollsActivity.class, "u1", "Ann");
        shadowOf(a).clickMenuItem(R.id.menu_edit_group_name);
        // find looks up the first EditText anywhere in the dialog's view tree.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("Club");
        press(BUTTON_POSITIVE);
        assertEquals("Club", read("groups/g1/name"));
        // The action bar title picks up the new name as well as the stored one.
        assertEquals("Club", a.getActionBar().getTitle());
    }

    @Test
    public void exitFromGroupScreen() {
        seed(2);
        GroupPollsActivity a = open(GroupPollsActivity.class, "u2", "Bob");
        shadowOf(a).clickMenuItem(R.id.menu_exit_group);
        press(BUTTON_POSITIVE);
        // Exiting sets u2's group subscription to false rather than deleting it. It removes u2's
        // poll subscriptions and the group's poll topic, then returns to GroupsActivity with a
        // toast.
        assertEquals(false, read("groupSubscriptions/u2/g1"));
        assertNull(read("subscriptions/u2"));
        assertFalse(FirebaseMessaging.getInstance().topics().contains("group_polls_g1"));
        assertTrue(a.isFinishing());
        assertEquals(GroupsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("You have exited the group", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteFromGroupScreen() {
        seed(2);
        GroupPollsActivity a = open(GroupPollsActivity.class, "u1", "Ann");
        shadowOf(a).clickMenuItem(R.id.menu_delete_group);
        press(BUTTON_POSITIVE);
        assertNull(read("groups/g1"));
        // Deleting removes the group and the admin's whole subscription entry, along with the
        // incoming-request topic.
        assertNull(read("groupSubscriptions/u1"));
        assertFalse(FirebaseMessaging.getInstance().topics().contains("incoming_group_request_g1"));
        assertEquals(a.getString(R.string.txt_group_removed_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void infoScreenShowsGroup() {
        seed(2);
        put("memberRequests/g1/u3", 1700000000000L);
        // A value of 0 marks a rejected request, so only u3 counts as pending and the pending
        // count is 1.
        put("memberRequests/g1/u5", 0);
        // Reaches the info screen through the groups list card menu rather than through open.
        GroupsActivity groups = GroupsTest.open("u1", "Ann");
        GroupsTest.pick(groups, R.id.card_group_info);
        GroupInfoActivity info = follow(groups, GroupInfoActivity.class);
        assertEquals("Team", info.getActionBar().getTitle());
        assertEquals("Created by: Ann", info.getActionBar().getSubtitle());
        // The member count shows membersCount, which seed(2) set to 2.
        assertEquals("2", ((TextView) info.findViewById(R.id.member_count_text)).getText().toString());
        assertEquals("1", ((TextView) info.findViewById(R.id.pending_count_text)).getText().toString());
    }

    @Test
    public void missingGroupClosesScreen() {
        // With nothing seeded, g1 does not exist, so the screen reports it missing and closes once
        // the dialog is confirmed.
        GroupPollsActivity a = open(GroupPollsActivity.class, "u2", "Bob");
        assertEquals(a.getString(R.string.group_not_found), message());
        press(BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
