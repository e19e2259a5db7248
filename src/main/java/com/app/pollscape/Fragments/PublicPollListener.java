/*
 * Receives the set of public poll keys from the database. For each key other than the last public
 * poll the user voted on, it starts a one-time read of that poll with an OngoingPollListener,
 * which shows the response pop-up if the poll is ongoing.
 */
package com.app.pollscape.Fragments;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public final class PublicPollListener implements ValueEventListener {
    public final OnGoingFragment fragment;

    public PublicPollListener(OnGoingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        if (dataSnapshot.getValue() == null) return;
        if (fragment.getActivity() == null) return;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        // The cast requires the snapshot to hold a map of children. Only the map's keys are used;
        // the values are ignored.
        HashMap<String, Object> pollKeyMap = (HashMap<String, Object>) dataSnapshot.getValue();
        for (String pollKey : pollKeyMap.keySet()) {
            String lastVotedPollKey = pref.getString("lastPublicPollVoted", "");
            if (lastVotedPollKey.equals(pollKey)) continue;
            FirebaseDatabase.getInstance().getReference().child("polls/" + pollKey).addListenerForSingleValueEvent(new OngoingPollListener(this, pollKey));
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }
}
