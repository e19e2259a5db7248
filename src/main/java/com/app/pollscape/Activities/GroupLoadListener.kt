package com.app.pollscape.Activities

import android.view.View
import com.app.pollscape.Model.Group
import com.app.pollscape.R
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * Binds a group picker row once the user's membership of the group has been read. As in
 * GroupCheckListener, only a membership value of true lets the user pick the group for a poll.
 */
class GroupLoadListener(
    val adapter: FirebaseRecyclerAdapter<Group, holders.GroupPickViewHolder>,
    val holder: holders.GroupPickViewHolder,
    val group: Group?,
    val groupId: String
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        // The picker's views were inflated from the activity.
        val activity = holder.itemView.context as CreatePollActivity
        holder.radio.setText(group?.getName())
        holder.radio.setEnabled(snapshot.exists() && snapshot.value as Boolean)
        holder.radio.setChecked(groupId == activity.groupId)
        holder.radio.setOnClickListener(View.OnClickListener {
            activity.groupId = groupId
            activity.groupChip.setText(activity.getString(R.string.dialog_title_group_pick) + group?.getName())
            // Rebinding unchecks the row picked before.
            adapter.notifyDataSetChanged()
        })
    }

    override fun onCancelled(error: DatabaseError) {
    }
}
