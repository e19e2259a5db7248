/*
 * Applies or refuses an end-time change for a poll of type "IPC" once PollTimeSetListener has read
 * that poll's entry under anonymousCreators. If the entry exists, the calendar holding the chosen
 * date and time is handed to PollStatusActivity.setEndTime. If the entry is absent, nothing
 * happens. If the read fails, a refusal dialog is shown instead.
 */
package com.app.pollscape.Activities;

import androidx.fragment.app.DialogFragment;

import com.app.pollscape.Fragments.DoNotShowAgainDialogFragment;
import com.app.pollscape.R;

import java.util.Calendar;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class EndTimeUpdateCallback implements ValueEventListener {
    public final PollStatusActivity activity;
    public final Calendar calendar;
    /**
     * Chooses which refusal message and dialog tag onCancelled uses; PollTimeSetListener passes
     * its own flag through unchanged.
     */
    public final boolean canExtend;

    public EndTimeUpdateCallback(PollStatusActivity activity, Calendar calendar, boolean canExtend) {
        this.activity = activity;
        this.calendar = calendar;
        this.canExtend = canExtend;
    }

    // Receives the poll's anonymous creator entry
    @Override
    public final void onDataChange(DataSnapshot snapshot) {
        // A missing entry shows no message, and the end time is left as it was.
        if (snapshot.exists()) {
            activity.setEndTime(calendar);
        }
    }

    // Reading the entry failed, so the end time may not be changed
    @Override
    public final void onCancelled(DatabaseError error) {
        // Uses the same messages and dialog tags as the refusals in PollTimeSetListener.
        if (canExtend) {
            final DialogFragment dialogFragment = DoNotShowAgainDialogFragment.newInstance(null, activity.getString(R.string.cannot_extend));
            try {
                // Any exception thrown while showing the dialog, for example after the activity's
                // state has been saved, is dropped, so the user sees no message.
                dialogFragment.show(activity.getSupportFragmentManager(), "cannot_extend_end_time");
            } catch (Exception e) { // ignore
            }
        } else {
            final DialogFragment dialogFragment = DoNotShowAgainDialogFragment.newInstance(null, activity.getString(R.string.cannot_modify));
            try {
                dialogFragment.show(activity.getSupportFragmentManager(), "cannot_modify_end_time");
            } catch (Exception e) { // ignore
            }
        }
    }
}
