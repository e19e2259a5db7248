package com.app.pollscape.Activities

import android.preference.PreferenceManager
import android.view.View
import com.app.pollscape.R
import com.google.android.material.snackbar.Snackbar

/**
 * Kind 0 is the submit button: the form is checked before submitPoll uploads it. Kind 1 is the
 * public-opinion radio, which drops a chosen group.
 */
class CreatePollClickListener(val activity: CreatePollActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            if (kind != 0) {
                groupId = null
                groupChip.setVisibility(View.GONE)
                return
            }
            val error = when {
                questionInput.text.toString().isBlank() -> R.string.form_alert_question_empty
                optionInputs.values.any { it.text.toString().isBlank() } -> R.string.form_alert_option_empty
                pollEndCalendar.timeInMillis <= System.currentTimeMillis() -> R.string.invalid_poll_time_alert
                else -> 0
            }
            if (error != 0) {
                Snackbar.make(coordinatorLayout, getString(error), Snackbar.LENGTH_LONG).show()
                return
            }
            // submitPoll reads set limits with toInt, so they must be numbers, and a vote must be
            // able to meet them: 1 <= min <= max <= number of options.
            if (questionTypeGroup.checkedRadioButtonId == R.id.questionTypeMC && !noLimitCheckBox.isChecked &&
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean(getString(R.string.key_multiple_voting_settings), false)
            ) {
                val min = minChoiceInput.text.toString().toIntOrNull()
                val max = maxChoiceInput.text.toString().toIntOrNull()
                if (min == null || max == null || min < 1 || min > max || max > optionInputs.size) {
                    showChoiceLimitInfo(view)
                    return
                }
            }
            submitPoll()
        }
    }
}
