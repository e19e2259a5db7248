/*
 * Handles the record button of the ongoing public poll pop-up. It hides the pop-up, then starts
 * RecordResponseActivity for the poll key held by the OngoingPollListener, with
 * isPollPublicOpinion set to true.
 */
package com.app.pollscape.Fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.app.pollscape.Activities.RecordResponseActivity;

public final class OpenRecordResponseListener implements View.OnClickListener {
    public final OngoingPollListener ongoingPollListener;
    public final LinearLayout layout;

    public OpenRecordResponseListener(OngoingPollListener ongoingPollListener, LinearLayout layout) {
        this.ongoingPollListener = ongoingPollListener;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The pop-up is hidden before launch, so it is already gone when the user comes back from
        // the response screen.
        layout.setVisibility(View.GONE);
        Intent intent = new Intent(ongoingPollListener.publicPollListener.fragment.getActivity(), RecordResponseActivity.class);
        intent.putExtra("pollId", ongoingPollListener.pollKey);
        intent.putExtra("isPollPublicOpinion", true);
        ongoingPollListener.publicPollListener.fragment.startActivity(intent);
    }
}
