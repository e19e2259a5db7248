package com.app.pollscape.Activities;

import com.google.firebase.messaging.FirebaseMessaging;

import holders.GroupViewHolder;
import z4.DataSnapshot;
import z4.DatabaseError;
import z4.ValueEventListener;

/**
 * Reads the current user's membership value for one group and sets up the card's menu button from
 * it.
 */
public final class GroupMembershipListener implements ValueEventListener {
    public final GroupsActivity.GroupsActivityListener activity;
    public final GroupViewHolder holder;
    public final String groupId;
    public final String currentUserId;
    public final com.app.pollscape.Model.Group model;

    public GroupMembershipListener(GroupsActivity.GroupsActivityListener activity, GroupViewHolder holder, String groupId, String currentUserId, com.app.pollscape.Model.Group model) {
        this.activity = activity;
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
        GroupViewHolder groupViewHolder = holder;
        // With no membership entry, the menu button is hidden (8 is View.GONE) and no topics or
        // click listener are set.
        if (!dataSnapshot.exists()) {
            groupViewHolder.menuButton.setVisibility(8);
            return;
        }
        // Three of the topic names combine group and user, e.g. group "g1" and user "u7" give
        // "admin_status_g1_u7".
        FirebaseMessaging.getInstance().i("group_polls_".concat(groupId));
        FirebaseMessaging.getInstance().i("removed_from_group_" + groupId + "_" + currentUserId);
        FirebaseMessaging.getInstance().i("admin_status_" + groupId + "_" + currentUserId);
        FirebaseMessaging.getInstance().i("accepted_group_request_" + groupId + "_" + currentUserId);
        // The stored value becomes the accepted flag that decides which popup items show.
        groupViewHolder.menuButton.setOnClickListener(new GroupMenuClickListener(this, groupViewHolder, dataSnapshot.getValue(Boolean.class), groupId, model, currentUserId));
    }
}
