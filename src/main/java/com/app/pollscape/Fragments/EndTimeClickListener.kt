/*
 * Ends a poll immediately when the dialog's button is pressed. One Calendar instant is taken and
 * used twice: it is formatted into the status screen's end-time view, and its millisecond value is
 * written to the poll's endTimeMillis node in the database. A long snackbar then confirms the
 * change on the status screen's coordinator layout.
 */
package com.app.pollscape.Fragments

import android.content.DialogInterface
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.pollscape.Activities.PollStatusActivity
import com.app.pollscape.R
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.database.FirebaseDatabase
import java.util.Calendar

class EndTimeClickListener(val parentFragment: EndPollDialogFragment)
    : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // The cast throws unless the dialog is hosted by a PollStatusActivity, which supplies the
        // end-time view, the poll id and the snackbar parent.
        val pollStatusActivity: PollStatusActivity = parentFragment.getActivity() as PollStatusActivity
        val endTimeCalendar: Calendar = Calendar.getInstance()
        pollStatusActivity.endTimeView.setText(app.kotlin.jvm.internal.MiscHelpers.formatTime(endTimeCalendar.getTimeInMillis(),
                pollStatusActivity))
        val databaseReference = FirebaseDatabase.getInstance().reference
        // The write is started and not awaited, so the snackbar below appears at once and does not
        // depend on the write's outcome.
        databaseReference.child("polls/" + pollStatusActivity.pollId + "/endTimeMillis")
                .setValue(endTimeCalendar.getTimeInMillis())

        val endedPollMessage: String = pollStatusActivity.getString(R.string.ended_poll)
        Snackbar.make(
                pollStatusActivity.findViewById<CoordinatorLayout>(R.id.details_settings_parent),
                endedPollMessage, Snackbar.LENGTH_LONG
        ).show()
    }
}
