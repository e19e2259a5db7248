package com.app.pollscape.Activities

import android.view.View
import com.app.pollscape.R

// Listener for loading group name when membership is confirmed
class GroupNameLoadListener(private val activity: CreatePollActivity) : z4.p_2 {

    override fun a(snapshot: z4.a_2) {
        // The chip is revealed only here, after membership was confirmed. Its text is the pick
        // dialog title followed by the group name.
        activity.progressBar.setVisibility(View.GONE)
        val groupName = snapshot.c(String::class.java)
        activity.groupChip.setVisibility(View.VISIBLE)
        activity.groupChip.setText(activity.getString(R.string.dialog_title_group_pick) + groupName)
    }

    override fun f(error: z4.b) {

    }
}
