/*
 * Ends the membership path once the group name arrives: the progress bar is hidden and the group
 * chip is shown with the name after the pick-dialog title text. A visible chip is what lets
 * submitPoll keep groupId.
 */
package com.app.pollscape.Activities

import android.view.View
import com.app.pollscape.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

// Listener for loading group name when membership is confirmed
class GroupNameLoadListener(private val activity: CreatePollActivity) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        activity.progressBar.setVisibility(View.GONE)
        val groupName = snapshot.getValue(String::class.java)
        activity.groupChip.setVisibility(View.VISIBLE)
        activity.groupChip.setText(activity.getString(R.string.dialog_title_group_pick) + groupName)
    }

    override fun onCancelled(error: DatabaseError) {

    }
}
