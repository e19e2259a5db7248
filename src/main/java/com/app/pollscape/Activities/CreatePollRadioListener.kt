package com.app.pollscape.Activities

import android.preference.PreferenceManager
import android.view.View
import android.widget.RadioGroup
import com.app.pollscape.R

/**
 * Question type changed: the choice limits apply only to multiple choice, and only when the
 * setting turns them on (as when the form is prefilled).
 */
class CreatePollRadioListener(val activity: CreatePollActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        with(activity) {
            val limits = checkedId == R.id.questionTypeMC && PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean(getString(R.string.key_multiple_voting_settings), false)
            choiceLimitLayout.setVisibility(if (limits) View.VISIBLE else View.GONE)
        }
    }
}
