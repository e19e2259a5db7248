/*
 * Handles clicks on group list rows, using the row's key and data object and a kind that picks the
 * action. Kind 0 opens PollStatusActivity for a poll shown by a GroupPollsAdapter. Other kinds
 * accept a pending member request in MemberRequestsActivity.
 */
package com.app.pollscape.Activities

import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat

import api.ApiClient
import com.app.pollscape.Model.Poll
import com.app.pollscape.Model.User
import java.util.HashMap
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue

class GroupActionClickListener(val observer: Any, val key: String, val datum: Any, val kind: Int):
    View.OnClickListener {
    override fun onClick(view: View) {
        when(this.kind){
            0 -> {
                with((observer as GroupPollsAdapter).observer){
                    // The scene-transition options are passed to startActivity. pollId comes from
                    // key, and groupId comes from the Poll itself.
                    val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity)
                    val pollStatusIntent = Intent(activity, PollStatusActivity::class.java)
                    pollStatusIntent.putExtra("pollId", key)
                    pollStatusIntent.putExtra("groupId", (datum as Poll).getGroupId())
                    activity.startActivity(pollStatusIntent, activityOptions.toBundle())
                }
            } else -> {
            val userId: String = key
            val user = datum as User
            val activity = observer as MemberRequestsActivity
            val groupId = activity.groupId
            val database = FirebaseDatabase.getInstance().reference
            // All three paths go into one updateChildren call, which Firebase applies atomically.
            // The user is written under groupMembers with false, and the pending request is
            // deleted by its null value. membersCount is raised by one on the server, so
            // concurrent approvals do not overwrite each other's counts.
            val childUpdates: MutableMap<String, Any?> = HashMap()
            childUpdates["groupMembers/$groupId/$userId"] = false
            childUpdates["memberRequests/$groupId/$userId"] = null
            childUpdates[ApiClient.join("groups/", groupId, "/membersCount")] =
                ServerValue.increment(1L)
            // AddMemberOnComplete receives the activity, the user id and the User to act on the
            // result.
            database.updateChildren(childUpdates)
                .addOnCompleteListener(AddMemberOnComplete(activity, userId, user))
            }
        }
    }
}
