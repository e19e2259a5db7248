/*
 * Callback for the one-shot groupMembers read started by a removedAsGroupAdmin message; both
 * bodies are empty, so no result is acted on.
 */
package com.app.pollscape;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class RemovedAdminListener implements ValueEventListener {
    @Override
    public final void onDataChange(DataSnapshot dataSnapshot) {

    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {

    }
}
