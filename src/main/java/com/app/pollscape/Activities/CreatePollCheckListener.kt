package com.app.pollscape.Activities

import android.view.View
import android.widget.CompoundButton

/**
 * "No limit" hides the minimum and maximum fields; submitPoll then leaves the limits unset.
 */
class CreatePollCheckListener(val activity: CreatePollActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        activity.choiceLimitDetails.setVisibility(if (isChecked) View.GONE else View.VISIBLE)
    }
}
