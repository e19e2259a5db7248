/*
 * Sets the group info screen's action bar subtitle to the creator's user name once the creator's
 * user node is read. It reaches the activity through the GroupInfoLoadListener that started the
 * read.
 */
package com.app.pollscape.Activities;

import androidx.appcompat.app.ActionBar;

import com.app.pollscape.Model.User;
import com.app.pollscape.R;

import z4.DataSnapshot;
import z4.DatabaseError;
import z4.ValueEventListener;

public final class UserNameListener implements ValueEventListener {
    public final GroupInfoLoadListener loadListener;

    public UserNameListener(GroupInfoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        User user = dataSnapshot.getValue(User.class);
        // A missing user or a null name returns early, so the subtitle stays unset.
        if (user == null || user.getUserName() == null) {
            return;
        }
        GroupInfoLoadListener groupInfoLoadListener = loadListener;
        ActionBar supportActionBar = groupInfoLoadListener.groupInfoActivity.getSupportActionBar();
        // The subtitle is the created_by string, then ": ", then the user name.
        StringBuilder sb = new StringBuilder();
        sb.append(groupInfoLoadListener.groupInfoActivity.getString(R.string.created_by));
        sb.append(": ").append(user.getUserName());
        supportActionBar.setSubtitle(sb.toString());
    }

    /**
     * Errors are ignored, so a failed read leaves the subtitle unset.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }
}
