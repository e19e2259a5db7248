/*
 * Reads one poll once from the database and, if it is ongoing and the fragment is still attached,
 * shows a pop-up in the hosting activity with the poll question. The pop-up's record button opens
 * the response screen through OpenRecordResponseListener, which reads this listener's pollKey and
 * fragment. Its do-not-disturb button hides the pop-up.
 */
package com.app.pollscape.Fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.pollscape.Model.Poll;
import com.app.pollscape.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class OngoingPollListener implements ValueEventListener {
        public final PublicPollListener publicPollListener;
        public final String pollKey;

        public OngoingPollListener(PublicPollListener publicPollListener, String pollKey) {
            this.publicPollListener = publicPollListener;
            this.pollKey = pollKey;
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            final Poll ongoingPoll = dataSnapshot.getValue(Poll.class);
            // Returns quietly when the snapshot has no value, when the poll is not ongoing, or
            // when the fragment has been detached. A detached fragment's getActivity() is null,
            // and the view lookups below would fail.
            if (ongoingPoll == null) return;
            if (!ongoingPoll.getPollStatus().equals("ongoing")) return;
            if (publicPollListener.fragment.getActivity() == null) return;
            final LinearLayout recordResponsePopUp = publicPollListener.fragment.getActivity().findViewById(R.id.recordResponsePopUp);
            final TextView pollQuestion = publicPollListener.fragment.getActivity().findViewById(R.id.pollQuestionTextView);
            pollQuestion.setText(ongoingPoll.getQuestion());
            recordResponsePopUp.setVisibility(View.VISIBLE);
            final LinearLayout recordResponseButton = publicPollListener.fragment.getActivity().findViewById(R.id.recordResponseButton);
            recordResponseButton.setOnClickListener(new OpenRecordResponseListener(this,recordResponsePopUp));
            final ImageButton doNotDisturbButton = publicPollListener.fragment.getActivity().findViewById(R.id.doNotDisturbButton);
            doNotDisturbButton.setOnClickListener(new HideLayoutListener(recordResponsePopUp));
        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
        }
    }
