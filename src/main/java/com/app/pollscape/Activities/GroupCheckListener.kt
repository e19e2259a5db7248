package com.app.pollscape.Activities

import android.view.View
import com.app.pollscape.R

// Listener for checking group membership
class GroupCheckListener(
    private val activity: CreatePollActivity,
    private val groupId: String
) : z4.p_2 {

    override fun a(snapshot: z4.a_2) {
        val isMember = snapshot.a() && snapshot.b() as Boolean
        // Only a confirmed membership loads the group name; a missing or false entry switches the
        // form to IPC and hides the spinner.
        if (isMember) {
            val nameRef = H.a_2.o("groups")
                .n(groupId)
                .n("name")
            nameRef.b(
                GroupNameLoadListener(activity)
            )
        } else {
            activity.pollTypeGroup.check(R.id.createPollTypeIpc)
            activity.progressBar.setVisibility(View.GONE)
        }
    }

    /**
     * Errors are ignored, so the spinner stays visible.
     */
    override fun f(error: z4.b) {

    }
}
