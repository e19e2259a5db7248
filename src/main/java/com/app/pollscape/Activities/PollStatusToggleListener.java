package com.app.pollscape.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Learns whether the signed-in user may edit the poll, from the node PollStatusActivity points it
 * at: the group admin flag (true), the public-opinion poll's creator id or the poll's createdBy.
 * It is also the target of the end-time controls (ClickDispatcher, ActionClickDispatcher and
 * ActionClickListener kind 1), under this name or as PollStatusActivity.PollStatusToggleListener.
 */
public class PollStatusToggleListener implements ValueEventListener {
    public final PollStatusActivity pollStatusActivity;

    public PollStatusToggleListener(PollStatusActivity pollStatusActivity) {
        this.pollStatusActivity = pollStatusActivity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        Object value = snapshot.getValue();
        pollStatusActivity.canEdit = Boolean.TRUE.equals(value) || pollStatusActivity.userId.equals(value);
        pollStatusActivity.showPoll();
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
