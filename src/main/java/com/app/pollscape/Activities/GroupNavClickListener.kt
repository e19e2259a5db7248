/*
 * Handles clicks on group navigation rows by kind. Kind 0 opens GroupPollsActivity for the group
 * in key, starting it from the GroupsAdapter's activity. Other kinds call q(0) on the
 * memberRequests entry for the MemberRequestsActivity's group and the user in key.
 */
package com.app.pollscape.Activities

import android.content.Intent
import android.view.View
import api.ApiClient

class GroupNavClickListener(val observer: Any, val key: String, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when(this.kind){
            0 -> {
                val context = (observer as com.app.pollscape.Activities.GroupsActivity.GroupsAdapter).groupsActivity
                val intent = Intent(context, GroupPollsActivity::class.java)
                intent.putExtra("groupId", key)
                context.startActivity(intent)
            }
            else -> {
                // groupId!! throws when the activity has no group id set. This is the same
                // memberRequests entry that approval in GroupActionClickListener deletes.
                ApiClient.ref("memberRequests")
                    .n((observer as MemberRequestsActivity).groupId!!)
                    .n(key).q(0)
            }
        }
    }
}
