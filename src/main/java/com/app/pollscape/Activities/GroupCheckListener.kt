/*
 * Handles the single read of the user's entry under groupMembers for one group. A stored true
 * starts a read of that group's name, handled by GroupNameLoadListener; a missing or false value
 * switches the form to an IPC poll and hides the progress bar.
 */
package com.app.pollscape.Activities

import android.view.View
import com.app.pollscape.R
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

// Listener for checking group membership
class GroupCheckListener(
    private val activity: CreatePollActivity,
    private val groupId: String
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        val isMember = snapshot.exists() && snapshot.value as Boolean
        if (isMember) {
            val nameRef = FirebaseDatabase.getInstance().getReference("groups")
                .child(groupId)
                .child("name")
            nameRef.addListenerForSingleValueEvent(
                GroupNameLoadListener(activity)
            )
        } else {
            activity.pollTypeGroup.check(R.id.createPollTypeIpc)
            activity.progressBar.setVisibility(View.GONE)
        }
    }

    override fun onCancelled(error: DatabaseError) {

    }
}
