/*
 * Click handler for a results list row. It opens PollStatusActivity for the clicked poll, passing
 * the poll id and group id as extras and a scene transition animation built from the results
 * fragment's activity.
 */
package com.app.pollscape.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Model.Poll;

public final class OpenPollResultsListener implements View.OnClickListener {
    public final ResultsFragment.ResultsPollAdapter owner;
    public final String pollId;
    public final Poll poll;

    public OpenPollResultsListener(ResultsFragment.ResultsPollAdapter owner, Poll poll, String pollId) {
        this.owner = owner;
        this.pollId = pollId;
        this.poll = poll;
    }

    @Override
    public void onClick(View v) {
        ResultsFragment fragment = owner.fragment;
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity()).toBundle();
        Intent intent = new Intent(fragment.getActivity(), PollStatusActivity.class);
        intent.putExtra("pollId", pollId);
        // The poll id was fixed when the listener was built, while the group id is read from the
        // Poll model at click time.
        intent.putExtra("groupId", poll.getGroupId());
        fragment.startActivity(intent, bundle);
    }
}
