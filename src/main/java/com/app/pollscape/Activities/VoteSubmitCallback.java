package com.app.pollscape.Activities;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.app.pollscape.Fragments.DoNotShowAgainDialogFragment;
import com.app.pollscape.R;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Records a vote once. It receives the voter's entry, subscribers/<pollId>/<userId> or, for
 * public-opinion ("IPC") polls, anonymousSubscribers/<pollId>/<encoded ip>: an entry means this
 * voter has voted already. Otherwise the vote time goes there and each chosen option's count under
 * voteCount/<pollId> goes up by one, in one update. Either way the results screen opens next.
 */
public final class VoteSubmitCallback implements ValueEventListener {
    public final RecordResponseActivity activity;
    public final String pollType;
    public final String voterKey;

    public VoteSubmitCallback(RecordResponseActivity activity, String pollType, String voterKey) {
        this.activity = activity;
        this.pollType = pollType;
        this.voterKey = voterKey;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String pollId = activity.getPollId();
        // The main screen's public-poll prompt skips the poll recorded here.
        if (activity.isPollPublicOpinion()) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString("lastPublicPollVoted", pollId).apply();
        }
        if (snapshot.exists()) {
            Toast.makeText(activity, activity.getString(R.string.app_already_voted), Toast.LENGTH_LONG).show();
            showResults(pollId);
            return;
        }
        String voters = "IPC".equals(pollType) ? "anonymousSubscribers/" : "subscribers/";
        HashMap<String, Object> updates = new HashMap<>();
        updates.put(voters + pollId + "/" + voterKey, System.currentTimeMillis());
        for (String option : activity.selectedOptions) {
            updates.put("voteCount/" + pollId + "/" + option, ServerValue.increment(1L));
        }
        // The voter follows the poll: it joins their lists and its results topic.
        updates.put("subscriptions/" + activity.getUserId() + "/" + pollId, true);
        FirebaseDatabase.getInstance().getReference().updateChildren(updates).addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                onCancelled(null);
                return;
            }
            FirebaseMessaging.getInstance().subscribeToTopic(pollId);
            showResults(pollId);
        });
    }

    @Override
    public void onCancelled(DatabaseError error) {
        activity.voteButton.setVisibility(View.VISIBLE);
        try {
            DoNotShowAgainDialogFragment.newInstance(null, activity.getText(R.string.app_poll_vote_error))
                    .show(activity.getSupportFragmentManager(), "voting_error_dialog");
        } catch (Exception ignored) {
        }
    }

    private void showResults(String pollId) {
        Intent intent = new Intent(activity, PollStatusActivity.class);
        intent.putExtra("pollId", pollId);
        activity.startActivity(intent);
        activity.finish();
    }
}
