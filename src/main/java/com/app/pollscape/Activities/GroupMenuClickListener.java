/*
 * Builds and shows a group card's popup menu on click, trimming items by the membership value and
 * the group's member count. A false value calls FirebaseMessaging's l with the
 * incoming_group_request_ string and hides the invite, share, edit, requests and delete items. A
 * true value calls i with that string instead. A null value does neither and hides nothing. Item
 * clicks go to a GroupMenuItemListener built with the same owner, model, group id and user id.
 */
package com.app.pollscape.Activities;

import android.view.View;
import android.widget.PopupMenu;

import com.app.pollscape.R;
import com.google.firebase.messaging.FirebaseMessaging;

import holders.GroupViewHolder;

public final class GroupMenuClickListener implements View.OnClickListener {
    public final GroupViewHolder holder;
    public final GroupMembershipListener owner;
    public final String groupId;
    public final com.app.pollscape.Model.Group model;
    public final String currentUserId;
    public final Boolean accepted;

    public GroupMenuClickListener(GroupMembershipListener owner, GroupViewHolder holder, Boolean accepted, String groupId, com.app.pollscape.Model.Group model, String currentUserId) {
        this.owner = owner;
        this.holder = holder;
        this.accepted = accepted;
        this.groupId = groupId;
        this.model = model;
        this.currentUserId = currentUserId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GroupsActivity.GroupsAdapter groupsAdapter = owner.adapter;
        GroupsActivity groupsActivity = groupsAdapter.groupsActivity;
        // The activity is reached through owner.adapter, and the popup is anchored to the card's
        // menu button.
        PopupMenu popupMenu = new PopupMenu(groupsActivity, holder.menuButton);
        popupMenu.inflate(R.menu.menu_group_card);
        // Example: false takes the else branch and hides six items. true and null both skip it,
        // but only true reaches the i call.
        if (accepted == null || accepted.booleanValue()) {
            if (accepted != null) {
                FirebaseMessaging.getInstance().i("incoming_group_request_".concat(groupId));
            }
        } else {
            FirebaseMessaging.getInstance().l("incoming_group_request_".concat(groupId));
            GroupsActivity.hideMenuItems(groupsActivity, popupMenu, new int[]{R.id.card_copy_invite_code, R.id.card_share_invite_code, R.id.card_share_normal_code, R.id.card_edit_group, R.id.card_members_requests, R.id.card_delete_group});
        }
        // Only a count of exactly 1 hides the leave item. Any other count, including 0, keeps it.
        if (model.getMembersCount() == 1) {
            GroupsActivity.hideMenuItems(groupsActivity, popupMenu, new int[]{R.id.card_leave_group});
        }
        popupMenu.setOnMenuItemClickListener(new GroupMenuItemListener(owner, model, groupId, currentUserId));
        popupMenu.show();
    }
}
