package com.app.pollscape.Fragments;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;

public final class PublicPollListener implements z4.p_2 {
    public final OnGoingFragment fragment;

    public PublicPollListener(OnGoingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The snapshot value is read as a map keyed by poll id.
     */
    @Override
    public void a(z4.a_2 dataSnapshot) {
        if (dataSnapshot.b() == null) return;
        // Stops once the fragment is detached, since preferences need its activity.
        if (fragment.getActivity() == null) return;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        HashMap<String, Object> pollKeyMap = (HashMap<String, Object>) dataSnapshot.b();
        for (String pollKey : pollKeyMap.keySet()) {
            String lastVotedPollKey = pref.getString("lastPublicPollVoted", "");
            // The last public poll voted on is skipped; every other key gets its own
            // OngoingPollListener on "polls/<key>".
            if (lastVotedPollKey.equals(pollKey)) continue;
            z4.i_2.a().b().n("polls/" + pollKey).b(new OngoingPollListener(this, pollKey));
        }
    }

    @Override
    public void f(z4.b databaseError) {
    }
}
