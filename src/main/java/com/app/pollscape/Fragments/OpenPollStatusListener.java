/*
 * Click handler for an ongoing-poll row. It opens PollStatusActivity with the poll id and group id
 * extras and a scene transition animation built from the ongoing fragment's activity.
 */
package com.app.pollscape.Fragments;

import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.Model.Poll;

public final class OpenPollStatusListener implements View.OnClickListener {
    public final OnGoingFragment.OngoingPollAdapter owner;
    public final String pollId;
    public final Poll poll;

    public OpenPollStatusListener(OnGoingFragment.OngoingPollAdapter owner, Poll poll, String pollId) {
        this.owner = owner;
        this.pollId = pollId;
        this.poll = poll;
    }

    @Override
    public void onClick(View v) {
        OnGoingFragment fragment = owner.fragment;
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), PollStatusActivity.class);
        intent.putExtra("pollId", pollId);
        // The group id is read from the Poll model when the row is clicked, while the poll id was
        // fixed at construction.
        intent.putExtra("groupId", poll.getGroupId());
        fragment.startActivity(intent, options.toBundle());
    }
}
