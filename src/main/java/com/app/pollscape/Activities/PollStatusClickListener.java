/*
 * Serves as one click listener for two actions, chosen by the type given at construction. Type 0
 * toggles the poll's hideResultTillEnd field and shows an indefinite snackbar, which
 * HideResultUpdateListener receives together with the write's result. Any other type opens
 * RecordResponseActivity for the poll and closes the status screen. The object passed in must
 * match the type: a PollStatusActivity for 0, and a
 * PollStatusActivity.PollDataListener.PollSubmitListener otherwise, or the cast fails.
 */
package com.app.pollscape.Activities;

import android.content.Intent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import callbacks.HideResultUpdateListener;

import com.app.pollscape.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.FirebaseDatabase;

public final class PollStatusClickListener implements View.OnClickListener {
    public final int actionType;
    /**
     * This object is cast according to actionType inside onClick, so its class must match the type
     * it was given with.
     */
    public final Object target;
    public PollStatusClickListener(Object o, int type) {
        this.actionType = type;
        this.target = o;
    }
    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0:
                PollStatusActivity pollStatusActivity = (PollStatusActivity) target;
                String pollId = pollStatusActivity.pollId;
                // True unless the field holds true. Clicking writes true in that case, and otherwise
                // writes null to remove the field, so the setting toggles.
                boolean hideResultTillEndTime = !Boolean.TRUE.equals(pollStatusActivity.poll.isHideResultTillEnd());
                // LENGTH_INDEFINITE keeps the snackbar on screen until code dismisses it; it is
                // handed to HideResultUpdateListener along with the write.
                final Snackbar snackbar = Snackbar.make((CoordinatorLayout) pollStatusActivity.findViewById(R.id.coordinatorLayout_fragment), pollStatusActivity.getString(R.string.switching_poll_mode), Snackbar.LENGTH_INDEFINITE);
                snackbar.show();
                FirebaseDatabase.getInstance()
                        .getReference()
                        .child("polls")
                        .child(pollId)
                        .child("hideResultTillEnd")
                        .setValue((hideResultTillEndTime)?true:null)
                        .addOnCompleteListener(new HideResultUpdateListener(pollStatusActivity, snackbar, hideResultTillEndTime));
                break;
            // Covers every actionType other than 0.
            default:
                PollStatusActivity.PollDataListener.PollSubmitListener submitListener = (PollStatusActivity.PollDataListener.PollSubmitListener) target;
                // outer.outer reaches the PollStatusActivity through the listener's two enclosing
                // instances.
                Intent i = new Intent(submitListener.outer.outer, RecordResponseActivity.class);
                i.putExtra("pollId", submitListener.outer.outer.pollId);
                submitListener.outer.outer.startActivity(i);
                // Finishing right after the start removes the status screen, so Back from the
                // response screen does not return to it.
                submitListener.outer.outer.finish();
                break;
        }
    }
}
