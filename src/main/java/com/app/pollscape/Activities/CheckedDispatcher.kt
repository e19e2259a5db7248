/*
 * Reacts to a checked-state change for one of two targets chosen by kind. Kind 0 switches
 * CreatePollActivity between an open-ended end time and a one-day default. Other kinds forward the
 * event to the Chip's k when it is set.
 */
package com.app.pollscape.Activities

import android.view.KeyEvent
import android.widget.CompoundButton
import com.app.pollscape.R
import com.google.android.material.chip.Chip
import java.util.Calendar
import app.kotlin.jvm.internal.MiscHelpers

class CheckedDispatcher(val target: KeyEvent.Callback, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        when(this.kind){
            0 -> {
                with(target as CreatePollActivity){
                    if (compoundButton.isChecked) {
                        with(endTimeText){
                            error = null
                            setText(getString(R.string.app_if_everyone_votes))
                        }
                        // Stores the same constant that bindPoll checks in order to print the
                        // if-everyone-votes text instead of a date.
                        pollEndCalendar.timeInMillis = 8640000000000000L
                        endTimeLayout.setEnabled(false)
                    } else {
                        // Unchecking resets the end to one calendar day from now and re-enables
                        // the end-time field.
                        pollEndCalendar = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
                        endTimeText.setText(MiscHelpers.formatTime(pollEndCalendar.timeInMillis, applicationContext))
                        endTimeLayout.setEnabled(true)
                    }
                }
            } else -> {
            (target as Chip).k?.onCheckedChanged(compoundButton, isChecked)
            }
        }
    }
}
