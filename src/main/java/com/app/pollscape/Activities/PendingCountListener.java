/*
 * Writes the number of pending member requests into the group info screen's count view. It reaches
 * the view through the GroupInfoLoadListener that started the filtered query.
 */
package com.app.pollscape.Activities;

import z4.DataSnapshot;
import z4.DatabaseError;
import z4.ValueEventListener;

public final class PendingCountListener implements ValueEventListener {
    public final GroupInfoLoadListener loadListener;

    public PendingCountListener(GroupInfoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {
        // Number of children in the snapshot
        loadListener.pendingCountView.setText(String.valueOf((long) dataSnapshot.a.b.K()));
    }

    /**
     * Errors are ignored and leave the count text as it was.
     */
    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }
}
