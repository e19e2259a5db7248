/*
 * Handles the last step of picking a poll's end time. It writes the picked hour and minute into
 * the Calendar that already holds the date from PollDateSetListener and rejects any moment that is
 * not later than now. It then decides by poll type and rights. For an "IPC" poll the decision is
 * passed to EndTimeUpdateCallback through a read of anonymousCreators. The creator of a non-group
 * poll, or a user with canEdit on a group poll, has the time applied directly. Anyone else sees a
 * refusal dialog whose text depends on canExtend and on whether the poll belongs to a group.
 */
package com.app.pollscape.Activities;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import com.app.pollscape.Fragments.DoNotShowAgainDialogFragment;
import com.app.pollscape.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Calendar;

public final class PollTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final PollStatusActivity activity;
    public final Calendar calendar;
    /**
     * Selects "extend" or "modify" wording and dialog tags for refusals, and is forwarded to
     * EndTimeUpdateCallback.
     */
    public final boolean canExtend;
    public PollTimeSetListener(PollStatusActivity activity, Calendar calendar, boolean canExtend) {
        this.activity = activity;
        this.calendar = calendar;
        this.canExtend = canExtend;
    }
    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Only hour and minute are set here; the calendar's seconds and milliseconds stay as they
        // were.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        Calendar current = Calendar.getInstance();
        // A time equal to the present is rejected as well as any earlier one, and nothing is saved
        // in that case.
        if (calendar.getTimeInMillis() <= current.getTimeInMillis()) {
            final DialogFragment dialogFragment = DoNotShowAgainDialogFragment.newInstance(null, activity.getString(R.string.invalid_date));
            try {
                dialogFragment.show(activity.getSupportFragmentManager(), "invalid_date_error");
            } catch (Exception e) {
                // ignore
            }
        } else {
            // The type check comes first, so an "IPC" poll never reaches the ownership test below;
            // its permission is settled by the anonymousCreators read.
            if(activity.poll != null && activity.poll.getType() != null && activity.poll.getType().equals("IPC")) {
                final DatabaseReference pollCreatorRef = FirebaseDatabase.getInstance().getReference().child("anonymousCreators/" + activity.pollId);
                pollCreatorRef.addListenerForSingleValueEvent(new EndTimeUpdateCallback(activity, calendar, canExtend));
            } else if(activity.poll != null &&
                    ((activity.poll.getGroupId() == null && activity.poll.getCreatedBy().equals(FirebaseAuth.getInstance().getCurrentUser().getUid()))
                    || (activity.poll.getGroupId() != null && activity.canEdit))) {
                activity.setEndTime(calendar);
            } else if (canExtend) {
                String message;
                // Group polls get their own refusal text; the dialog tag stays the same either
                // way.
                if(activity.poll != null && activity.poll.getGroupId() != null) {
                    message = activity.getString(R.string.cannot_extend_group_poll);
                } else {
                    message = activity.getString(R.string.cannot_extend);
                }
                final DialogFragment dialogFragment = DoNotShowAgainDialogFragment.newInstance(null, message);
                try {
                    // EndTimeUpdateCallback uses the same tags, "cannot_extend_end_time" and
                    // "cannot_modify_end_time", for its refusals.
                    dialogFragment.show(activity.getSupportFragmentManager(), "cannot_extend_end_time");
                } catch (Exception e) {
                    // ignore
                }
            } else {
                String message;
                if(activity.poll != null && activity.poll.getGroupId() != null) {
                    message = activity.getString(R.string.group_not_allowed);
                } else {
                    message = activity.getString(R.string.cannot_modify);
                }
                final DialogFragment dialogFragment = DoNotShowAgainDialogFragment.newInstance(null, message);
                try {
                    dialogFragment.show(activity.getSupportFragmentManager(), "cannot_modify_end_time");
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }
}
