/*
 * Handles the read of the current user's membership entry for one group card. When the entry
 * exists, it calls FirebaseMessaging's i with four strings built from the group id and, for three
 * of them, the user id. It then wires the card's menu button to a GroupMenuClickListener that
 * carries the entry's Boolean value. The adapter and model are kept so the menu listeners can
 * reach the activity and the group.
 */
package com.app.pollscape.Activities;

import android.view.View;

import com.google.firebase.messaging.FirebaseMessaging;

import holders.GroupViewHolder;
import z4.DataSnapshot;
import z4.DatabaseError;
import z4.ValueEventListener;

public final class GroupMembershipListener implements ValueEventListener {
    public final GroupsActivity.GroupsAdapter adapter;
    public final GroupViewHolder holder;
    public final String groupId;
    public final String currentUserId;
    public final com.app.pollscape.Model.Group model;

    public GroupMembershipListener(GroupsActivity.GroupsAdapter adapter, GroupViewHolder holder, String groupId, String currentUserId, com.app.pollscape.Model.Group model) {
        this.adapter = adapter;
        this.holder = holder;
        this.groupId = groupId;
        this.currentUserId = currentUserId;
        this.model = model;
    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // With no membership entry, the menu button is hidden and no topics or
        // click listener are set.
        if (!dataSnapshot.exists()) {
            holder.menuButton.setVisibility(View.GONE);
            return;
        }
        // Example: group g1 and user u1 give group_polls_g1, removed_from_group_g1_u1,
        // admin_status_g1_u1 and accepted_group_request_g1_u1.
        FirebaseMessaging.getInstance().i("group_polls_".concat(groupId));
        FirebaseMessaging.getInstance().i("removed_from_group_" + groupId + "_" + currentUserId);
        FirebaseMessaging.getInstance().i("admin_status_" + groupId + "_" + currentUserId);
        FirebaseMessaging.getInstance().i("accepted_group_request_" + groupId + "_" + currentUserId);
        // The Boolean may be null when the entry is not a boolean. The menu treats null apart from
        // both true and false.
        holder.menuButton.setOnClickListener(new GroupMenuClickListener(this, holder, dataSnapshot.getValue(Boolean.class), groupId, model, currentUserId));
    }
}
