package com.app.pollscape.Fragments

import android.content.DialogInterface
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.pollscape.Activities.PollStatusActivity
import com.app.pollscape.R
import com.google.android.material.snackbar.Snackbar
import java.util.Calendar

/**
 * Ends a poll immediately by setting its end time to the current moment.
 */
class EndTimeClickListener(val parentFragment: InfoDialogFragment)
    : DialogInterface.OnClickListener {
    @Override
    override fun onClick(dialogInterface: DialogInterface, number: Int) {
        // The hosting activity must be a PollStatusActivity, otherwise this cast throws.
        val pollStatusActivity: PollStatusActivity = parentFragment.getActivity() as PollStatusActivity
        // One timestamp is both displayed and written, so the shown end time matches the stored
        // one.
        val endTimeCalendar: Calendar = Calendar.getInstance()
        pollStatusActivity.endTimeView.setText(app.kotlin.jvm.internal.MiscHelpers.formatTime(endTimeCalendar.getTimeInMillis(),
                pollStatusActivity))
        val databaseReference = z4.i_2.a().b()
        // Only the endTimeMillis child of this poll is written.
        databaseReference.n("polls/" + pollStatusActivity.pollId + "/endTimeMillis")
                .q(endTimeCalendar.getTimeInMillis())

        val pollGivenTimeText: String = pollStatusActivity.getString(R.string.ended_poll)
        Snackbar.make(
                pollStatusActivity.findViewById<CoordinatorLayout>(R.id.details_settings_parent),
                pollGivenTimeText, Snackbar.LENGTH_LONG
        ).show()
    }
}
