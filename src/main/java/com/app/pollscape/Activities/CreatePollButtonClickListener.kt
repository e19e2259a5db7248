package com.app.pollscape.Activities

import android.view.View
import com.app.pollscape.R

/**
 * Kind 0 is the group picker's select button: the group chosen in the sheet becomes the poll's
 * group; with none chosen it acts as a cancel. Kind 1 is the open radio, which drops a chosen
 * group.
 */
class CreatePollButtonClickListener(val activity: CreatePollActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(activity) {
            if (kind != 0) {
                groupId = null
                groupChip.setVisibility(View.GONE)
            } else if (groupId == null) {
                // CancelDispatcher clears the choice and checks the open radio.
                groupPickDialog.cancel()
            } else {
                groupAdapter.stopListening()
                groupChip.setVisibility(View.VISIBLE)
                pollTypeGroup.check(R.id.createPollTypeGroup)
                groupPickDialog.dismiss()
            }
        }
    }
}
