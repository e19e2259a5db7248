package com.app.pollscape.Activities

import android.view.View
import com.app.pollscape.Fragments.CreateGroupDialogFragment

/**
 * Kind 0 is the group picker's create button: a new group made in the dialog joins the picker's
 * list. Kind 1 is the group radio, which opens the picker.
 */
class CreatePollActionClickListener(val activity: CreatePollActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            CreateGroupDialogFragment().show(activity.getSupportFragmentManager(), "create_group_dialog")
        } else {
            activity.showGroupPickerDialog()
        }
    }
}
