package com.app.pollscape.Activities

import com.app.pollscape.Model.User
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import app.kotlin.jvm.internal.MiscHelpers
import util.DisplayUtils

/**
 * Runs after an earlier write. Only on success is groupMembers/<groupId>/<userId> given the
 * user's sort key as priority. A failed task writes nothing, and an exception while building
 * the write is reported, not thrown.
 */
class AddMemberOnComplete(
    private val activity: MemberRequestsActivity,
    private val userId: String,
    private val user: User
) : OnCompleteListener<Void?> {
    override fun onComplete(task: Task<Void?>) {
        if (task.isSuccessful) {
            try {
                val groupMembersRef = FirebaseDatabase
                    .getInstance()
                    .reference
                    .child("groupMembers/${activity.groupId}/$userId")
                groupMembersRef.r(false, MiscHelpers.parsePriority(groupMembersRef.b_3, DisplayUtils.sortKey(user)))
            } catch (exc: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exc)
            }

        }
    }
}
