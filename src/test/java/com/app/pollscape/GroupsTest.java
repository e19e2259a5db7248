/*
 * Robolectric tests for the groups list: creating a group, opening a group from its card, and
 * every item in the card's menu. seedGroup writes a shared fixture of group g1, which
 * GroupScreensTest also uses. open signs in and starts GroupsActivity. pick opens the first card's
 * menu and chooses an item. Each test checks the started intents, the stored keys, the messaging
 * topics and the cards against that fixture.
 */
package com.app.pollscape;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.pollscape.Activities.GroupInfoActivity;
import com.app.pollscape.Activities.GroupMembersActivity;
import com.app.pollscape.Activities.GroupPollsActivity;
import com.app.pollscape.Activities.GroupsActivity;
import com.app.pollscape.Activities.MainActivity;
import com.app.pollscape.Activities.MemberRequestsActivity;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.app.pollscape.TestSupport.find;
import static com.app.pollscape.TestSupport.follow;
import static com.app.pollscape.TestSupport.launch;
import static com.app.pollscape.TestSupport.press;
import static com.app.pollscape.TestSupport.put;
import static com.app.pollscape.TestSupport.read;

/** The groups list, creating a group and the group card's menu. */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {

    /**
     * Runs TestSupport.reset after every test so each test starts from the data it seeds itself.
     */
    @After
    public void tearDown() {
        TestSupport.reset();
    }

    /** Ann (u1) created "Team" and is its admin; Bob (u2) is a plain member subscribed to its poll p1. */
    static void seedGroup(long members) {
        // membersCount holds the given number, and groupMembers stores true for an admin and false
        // for a plain member. u2's user name is written even when members is 1, so name lookups
        // for u2 still succeed.
        Map<String, Object> g = new HashMap<>();
        g.put("name", "Team");
        g.put("createdBy", "u1");
        g.put("membersCount", members);
        put("groups/g1", g);
        put("users/u1/userName", "Ann");
        put("users/u2/userName", "Bob");
        put("groupMembers/g1/u1", true);
        put("groupSubscriptions/u1/g1", true);
        put("groupPolls/g1/p1", 1);
        // Only a members value above 1 adds u2 to g1, subscribes u2 to the group, and subscribes
        // u2 to poll p1.
        if (members > 1) {
            put("groupMembers/g1/u2", false);
            put("groupSubscriptions/u2/g1", true);
            put("subscriptions/u2/p1", true);
        }
    }

    static GroupsActivity open(String uid, String name) {
        TestSupport.signIn(uid, name);
        // GroupsActivity is launched without an intent because the list needs no extras.
        return launch(GroupsActivity.class, null);
    }

    static ViewGroup list(GroupsActivity a) {
        return a.findViewById(R.id.listview);
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static void pick(GroupsActivity a, int itemId) {
        // Always works on the first card, so it suits tests in which that card is g1.
        list(a).getChildAt(0).findViewById(R.id.group_menu_button).performClick();
        // The idle call lets the click's work finish before the popup is searched for an item.
        TestSupport.idle();
        TestSupport.pickPopup(itemId);
    }

    @Test
    public void creatingGroupFromStartAddsCardAndOffersShare() {
        TestSupport.signIn("u1", "Ann");
        MainActivity main = launch(MainActivity.class, null);
        ViewGroup nav = main.findViewById(R.id.bottom_navigation);
        // Bottom navigation child 1 leads to the groups list.
        nav.getChildAt(1).performClick();
        GroupsActivity a = follow(main, GroupsActivity.class);

        a.findViewById(R.id.fab).performClick();
        TestSupport.idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.input)).setText("  Team ");
        press(BUTTON_POSITIVE);

        assertEquals(1, list(a).getChildCount());
        View card = list(a).getChildAt(0);
        assertEquals("Team", text(card, R.id.group_name));
        assertEquals("Members: 1", text(card, R.id.group_member_count));
        // Only one group exists, so the first key under groups is the generated id.
        String gid = ((Map<?, ?>) read("groups")).keySet().iterator().next().toString();
        assertEquals(true, read("groupMembers/" + gid + "/u1"));
        // The creator is stored as admin and subscribed to the group's incoming-request topic.
        assertTrue(FirebaseMessaging.getInstance().topics().contains("incoming_group_request_" + gid));

        // The share sheet: its first option is the plain share of the group's link.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // The first option starts a chooser that wraps a send intent whose text ends with the
        // group's path, and the sheet then closes.
        sheet.findViewById(R.id.group_option_1).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/groups/" + gid));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void emptyGroupNameIsRefused() {
        GroupsActivity a = open("u1", "Ann");
        a.findViewById(R.id.fab).performClick();
        TestSupport.idle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input)).setText("   ");
        press(BUTTON_POSITIVE);
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // The error text lives in the dialog's own dialogText view, not in the built-in message
        // view.
        assertEquals(a.getString(R.string.group_name_cannot_be_empty),
                ((TextView) error.findViewById(R.id.dialogText)).getText().toString());
        // Nothing is written and no card appears.
        assertNull(read("groups"));
        assertEquals(0, list(a).getChildCount());
    }

    @Test
    public void tappingCardOpensGroup() {
        seedGroup(2);
        GroupsActivity a = open("u2", "Bob");
        // Tapping the card body, not its menu button, starts GroupPollsActivity with groupId g1.
        list(a).getChildAt(0).findViewById(R.id.group_card).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GroupPollsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("groupId"));
    }

    @Test
    public void cardMenuSharesAndOpensScreens() {
        seedGroup(2);
        // Installs two packages so the share items have apps to target.
        for (String pkg : new String[]{"com.facebook.katana", "com.facebook.mlite"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        GroupsActivity a = open("u1", "Ann");

        // Copying the invite code starts a chooser whose text has the group name, a blank line and
        // then the group link.
        pick(a, R.id.card_copy_invite_code);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Team\n\nhttps://app.example/groups/g1"));
        // This item targets the first installed package directly, with the bare link as its text.
        pick(a, R.id.card_share_invite_code);
        Intent facebook = shadowOf(a).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("https://app.example/groups/g1", facebook.getStringExtra(Intent.EXTRA_TEXT));
        // This item sends a chooser whose wrapped intent targets the second package.
        pick(a, R.id.card_share_normal_code);
        Intent messenger = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.mlite", messenger.getPackage());

        // screens and items pair by index, and each item must start its screen with groupId g1.
        Class<?>[] screens = {MemberRequestsActivity.class, GroupMembersActivity.class, GroupInfoActivity.class};
        int[] items = {R.id.card_members_requests, R.id.card_view_group_members, R.id.card_group_info};
        for (int i = 0; i < items.length; i++) {
            pick(a, items[i]);
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("g1", next.getStringExtra("groupId"));
        }
    }

    @Test
    public void renameDialogShowsItsArgumentsAndRenamesTheCard() {
        seedGroup(2);
        GroupsActivity a = open("u1", "Ann");
        pick(a, R.id.card_edit_group);
        // The confirm dialog fragment, built from what the host hands it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.edit_group_name), shadowOf(dialog).getTitle().toString());
        assertEquals(a.getString(R.string.ok), dialog.getButton(BUTTON_POSITIVE).getText().toString());
        assertEquals(a.getString(R.string.cancel), dialog.getButton(BUTTON_NEGATIVE).getText().toString());
        EditText input = find(dialog.getWindow().getDecorView(), EditText.class);
        assertEquals("Team", input.getText().toString());
        input.setText("Club");
        // Confirming updates the stored name and the card text.
        press(BUTTON_POSITIVE);
        assertEquals("Club", read("groups/g1/name"));
        assertEquals("Club", text(list(a).getChildAt(0), R.id.group_name));
    }

    @Test
    public void deleteRemovesGroup() {
        seedGroup(2);
        GroupsActivity a = open("u1", "Ann");
        // The admin is subscribed to the group's poll topic before the delete, so its removal
        // afterwards shows that the delete unsubscribed it.
        assertTrue(FirebaseMessaging.getInstance().topics().contains("group_polls_g1"));
        pick(a, R.id.card_delete_group);
        press(BUTTON_POSITIVE);
        assertNull(read("groups/g1"));
        assertNull(read("groupSubscriptions/u1"));
        // The group, the admin's subscription entry and the card are all removed, and a toast
        // confirms it.
        assertEquals(0, list(a).getChildCount());
        assertFalse(FirebaseMessaging.getInstance().topics().contains("group_polls_g1"));
        assertEquals(a.getString(R.string.txt_group_removed_toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leaveRemovesUserAndTopics() {
        // Started before seeding, because the assertions after the leave depend on it taking u2
        // out of groupMembers.
        server.AppServer.start();
        seedGroup(2);
        GroupsActivity a = open("u2", "Bob");
        assertTrue(FirebaseMessaging.getInstance().topics().contains("removed_from_group_g1_u2"));
        pick(a, R.id.card_leave_group);
        press(BUTTON_POSITIVE);
        // Leaving sets the group subscription to false and drops u2's poll subscriptions. It swaps
        // the removed-from-group topic for the exit-success topic.
        assertEquals(false, read("groupSubscriptions/u2/g1"));
        assertNull(read("subscriptions/u2"));
        Set<String> topics = FirebaseMessaging.getInstance().topics();
        assertFalse(topics.contains("removed_from_group_g1_u2"));
        assertTrue(topics.contains("group_exit_success_g1"));
        // The server takes the leaver out: the card is gone, and the others see one member fewer.
        assertEquals(0, list(a).getChildCount());
        assertNull(read("groupMembers/g1/u2"));
        a = open("u1", "Ann");
        // Reopening as u1 shows the members label followed by 1, down from 2.
        assertEquals(a.getString(R.string.members) + 1, text(list(a).getChildAt(0), R.id.group_member_count));
    }

    @Test
    public void menuItemsFollowMembership() {
        seedGroup(2);
        // In g2, u2 is the creator, the only member and an admin.
        put("groups/g2/name", "Solo");
        put("groups/g2/createdBy", "u2");
        put("groups/g2/membersCount", 1);
        put("groupMembers/g2/u2", true);
        put("groupSubscriptions/u2/g2", true);
        // g3 has a name and a subscription for u2, but no groupMembers entry, so its card shows no
        // menu button.
        put("groups/g3/name", "Gone");
        put("groupSubscriptions/u2/g3", true);
        GroupsActivity a = open("u2", "Bob");
        assertEquals(3, list(a).getChildCount());
        // Cards are told apart by name, so the test does not depend on their order.
        for (int i = 0; i < 3; i++) {
            View card = list(a).getChildAt(i);
            View button = card.findViewById(R.id.group_menu_button);
            String name = text(card, R.id.group_name);
            if (name.equals("Gone")) {
                assertEquals(View.GONE, button.getVisibility());
                continue;
            }
            button.performClick();
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            // A plain member cannot share, rename, see requests or delete; the only member cannot leave.
            boolean admin = name.equals("Solo");
            for (int id : new int[]{R.id.card_copy_invite_code, R.id.card_edit_group, R.id.card_members_requests, R.id.card_delete_group}) {
                assertEquals(admin, menu.findItem(id).isVisible());
            }
            assertEquals(!admin, menu.findItem(R.id.card_leave_group).isVisible());
        }
        // Only g2, where u2 is admin, brings the incoming-request topic.
        Set<String> topics = FirebaseMessaging.getInstance().topics();
        assertTrue(topics.contains("incoming_group_request_g2"));
        assertFalse(topics.contains("incoming_group_request_g1"));
    }
}
