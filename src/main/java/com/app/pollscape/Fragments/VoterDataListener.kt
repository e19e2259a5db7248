/*
 * Fills one voter row when that user's data arrives from the database. It sets the name, the photo
 * URL and the vote time. A String voteTime is shown as it is; any other value is converted to its
 * string, parsed as Long milliseconds and formatted with the fragment's context.
 */
package com.app.pollscape.Fragments

import com.app.pollscape.Model.User
import com.app.pollscape.ViewHolders.VoterAdapterViewHolder
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

class VoterDataListener(
    val parentFragment: VotersListFragment,
    val adapterViewHolder: VoterAdapterViewHolder,
    val voteTime: Any?
) : ValueEventListener {
    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val voter: User? = dataSnapshot.getValue(User::class.java)
        // A snapshot that maps to no User leaves the row unchanged.
        if (voter != null) {
            val userName = voter.getUserName()
            adapterViewHolder.setVoterName(userName)
            adapterViewHolder.setVotingTime(
                    if (voteTime is String) voteTime else
                        app.kotlin.jvm.internal.MiscHelpers.formatTime(
                                voteTime.toString().toLong(),
                                parentFragment.context
                        )
            )
            adapterViewHolder.setVoterImage(voter.getPhotoUrl())
        }
    }

    /**
     * A cancelled read leaves the row as it was.
     */
    override fun onCancelled(databaseError: DatabaseError) {
    }
}
