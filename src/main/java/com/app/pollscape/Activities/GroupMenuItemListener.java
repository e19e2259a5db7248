/*
 * Acts on the item chosen from a group card's popup menu. Share items call
 * ShareHelper.shareGroupLink with the group's name and id and two flags that differ per item. The
 * requests, members and info items start their screens with the group id as the groupId extra. The
 * delete, edit and leave items show a ConfirmDialogFragment whose arguments carry a request code
 * and the ids the positive handler will read. Every branch uses the activity reached through
 * owner.adapter.
 */
package com.app.pollscape.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.app.pollscape.Fragments.ConfirmDialogFragment;
import com.app.pollscape.R;

import app.util.ShareHelper;

public final class GroupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final GroupMembershipListener owner;
    public final com.app.pollscape.Model.Group model;
    public final String groupId;
    public final String currentUserId;

    public GroupMenuItemListener(GroupMembershipListener owner, com.app.pollscape.Model.Group model, String groupId, String currentUserId) {
        this.owner = owner;
        this.model = model;
        this.groupId = groupId;
        this.currentUserId = currentUserId;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // An item id that matches no branch does nothing and falls through to return false.
        int itemId = menuItem.getItemId();
        GroupsActivity.GroupsAdapter groupsAdapter = owner.adapter;
        GroupsActivity context = groupsAdapter.groupsActivity;
        if (itemId == R.id.card_copy_invite_code) {
            // Flag pairs: copy passes (false, false), share invite passes (true, false), and share
            // normal passes (false, true).
            ShareHelper.shareGroupLink(context, model.getName(), groupId, false, false);
        } else if (itemId == R.id.card_share_invite_code) {
            ShareHelper.shareGroupLink(context, model.getName(), groupId, true, false);
        } else if (itemId == R.id.card_share_normal_code) {
            ShareHelper.shareGroupLink(context, model.getName(), groupId, false, true);
        } else if (itemId == R.id.card_members_requests) {
            // The requests and members screens read groupId from their extras.
            // GroupMembersActivity shows a toast and finishes when the extras hold no groupId.
            Intent intent = new Intent(groupsAdapter.groupsActivity, MemberRequestsActivity.class);
            intent.putExtra("groupId", groupId);
            groupsAdapter.groupsActivity.startActivity(intent);
        } else if (itemId == R.id.card_view_group_members) {
            Intent intent2 = new Intent(groupsAdapter.groupsActivity, GroupMembersActivity.class);
            intent2.putExtra("groupId", groupId);
            groupsAdapter.groupsActivity.startActivity(intent2);
        } else if (itemId == R.id.card_group_info) {
            Intent infoIntent = new Intent(context, GroupInfoActivity.class);
            infoIntent.putExtra("groupId", groupId);
            context.startActivity(infoIntent);
        } else if (itemId == R.id.card_delete_group) {
            ConfirmDialogFragment confirmDialogFragment2 = new ConfirmDialogFragment();
            Bundle bundle2 = new Bundle();
            // 504 marks the bundle as a delete confirmation. groupId and currentUserId travel in
            // the same bundle, so the positive handler can act without other state.
            bundle2.putInt("requestCode", 504);
            bundle2.putString("title", groupsAdapter.groupsActivity.getString(R.string.message_delete_group_title) + "?");
            GroupsActivity activity2 = groupsAdapter.groupsActivity;
            // The group name is the only format argument given to the message resource.
            bundle2.putCharSequence("message", String.format(activity2.getString(R.string.message_delete_group), model.getName()));
            bundle2.putString("positiveAction", activity2.getString(R.string.message_delete_group_title));
            bundle2.putBoolean("cancellable", true);
            bundle2.putString("groupId", groupId);
            bundle2.putString("currentUserId", currentUserId);
            confirmDialogFragment2.setArguments(bundle2);
            confirmDialogFragment2.setCancelable(true);
            // DialogFragment.show can throw once the fragment manager has saved its state. The
            // exception is swallowed, so in that case no dialog appears and nothing else happens.
            try {
                confirmDialogFragment2.show(activity2.getSupportFragmentManager(), "delete_group_confirmation");
            } catch (Exception e) {
            }
        } else if (itemId == R.id.card_edit_group) {
            ConfirmDialogFragment confirmDialogFragment3 = new ConfirmDialogFragment();
            Bundle bundle3 = new Bundle();
            // 506 marks the edit dialog. inputText pre-fills the current name, and unlike delete
            // and leave, no currentUserId is added.
            bundle3.putInt("requestCode", 506);
            StringBuilder sb = new StringBuilder();
            sb.append(groupsAdapter.groupsActivity.getString(R.string.edit_group_name));
            bundle3.putString("title", sb.toString());
            bundle3.putString("inputText", model.getName());
            GroupsActivity activity3 = groupsAdapter.groupsActivity;
            bundle3.putString("positiveAction", activity3.getString(R.string.ok));
            bundle3.putBoolean("cancellable", true);
            bundle3.putString("groupId", groupId);
            confirmDialogFragment3.setArguments(bundle3);
            confirmDialogFragment3.setCancelable(true);
            try {
                confirmDialogFragment3.show(activity3.getSupportFragmentManager(), "edit_group_name_dialog");
            } catch (Exception e) {
            }
        } else if (itemId == R.id.card_leave_group) {
            ConfirmDialogFragment confirmDialogFragment4 = new ConfirmDialogFragment();
            Bundle bundle4 = new Bundle();
            // 505 marks the leave dialog. It is built like the delete dialog but has its own
            // title, message and fragment tag.
            bundle4.putInt("requestCode", 505);
            bundle4.putString("title", groupsAdapter.groupsActivity.getString(R.string.message_exit_group_title) + "?");
            GroupsActivity activity = groupsAdapter.groupsActivity;
            bundle4.putCharSequence("message", String.format(activity.getString(R.string.message_exit_group), model.getName()));
            bundle4.putString("positiveAction", activity.getString(R.string.message_exit_group_title));
            bundle4.putBoolean("cancellable", true);
            bundle4.putString("groupId", groupId);
            bundle4.putString("currentUserId", currentUserId);
            confirmDialogFragment4.setArguments(bundle4);
            confirmDialogFragment4.setCancelable(true);
            try {
                confirmDialogFragment4.show(activity.getSupportFragmentManager(), "leave_group_confirmation");
            } catch (Exception e) {
            }
        }
        // Returning false reports the click as not consumed, for every item, including the ones
        // handled above.
        return false;
    }
}
