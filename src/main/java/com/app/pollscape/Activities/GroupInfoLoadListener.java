/*
 * Fills the group info screen when the group's snapshot arrives. It sets the action bar title and
 * member count from the Group, then starts two more reads whose listeners hold this object to
 * reach the activity and views. One reads the creator's user node for the subtitle. The other
 * counts the group's memberRequests entries.
 */
package com.app.pollscape.Activities;

import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.app.pollscape.Model.Group;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.Objects;

public final class GroupInfoLoadListener implements ValueEventListener {
    public final GroupInfoActivity groupInfoActivity;
    public final TextView memberCountView;
    public final TextView pendingCountView;

    public GroupInfoLoadListener(GroupInfoActivity groupInfoActivity, TextView memberCountView, TextView pendingCountView) {
        this.groupInfoActivity = groupInfoActivity;
        this.memberCountView = memberCountView;
        this.pendingCountView = pendingCountView;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        Group group = dataSnapshot.getValue(Group.class);
        // A missing group gives a null value, which leaves the title and both counts unchanged.
        if (group != null) {
            ActionBar supportActionBar = groupInfoActivity.getSupportActionBar();
            Objects.requireNonNull(supportActionBar);
            supportActionBar.setTitle(group.getName());
            this.memberCountView.setText(String.valueOf(group.getMembersCount()));
            FirebaseDatabase.getInstance().getReference().child("users").child(group.getCreatedBy()).b(new UserNameListener(this));
            // orderByValue().startAt(1.0) keeps only entries whose value is 1 or more, so entries
            // set to 0, as GroupMembersActivity does when it removes a member, are not counted.
            FirebaseDatabase.getInstance().getReference().child("memberRequests").child(groupInfoActivity.groupId).orderByValue().startAt(1.0).b(new PendingCountListener(this));
        }
    }

    /**
     * Errors are ignored, so a failed read leaves the screen as it was.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }
}
