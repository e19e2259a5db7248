/*
 * Acts on the popup menu of one group member, using the member id and User given at construction
 * and the group id reached through owner.parent.observer.activity. Two menu items change the
 * member's groupMembers entry directly. The remove item only opens a confirmation dialog, whose
 * arguments carry request code 500 and the member id.
 */
package com.app.pollscape.Activities

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import api.ApiClient
import com.app.pollscape.Fragments.ConfirmDialogFragment
import com.app.pollscape.Model.User
import com.app.pollscape.R
import app.kotlin.jvm.internal.MiscHelpers
import util.DisplayUtils

/**
 * MemberMenuListener - handles click actions on Group Member menu items
 */
class MemberMenuListener(
    val owner: MemberBindCallback, val memberId: String,
    val memberObject: User
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val adapter = owner.parent
        when (item.itemId) {
            R.id.group_member_admin_mode_menu_item -> {
                // Both admin actions target groupMembers/<groupId>/<memberId>. This one derives
                // its value from DisplayUtils.sortKey(memberObject).
                val adminModeRef = ApiClient.ref("groupMembers").n(adapter.observer.activity.groupId).n(memberId)
                val priorityObj = DisplayUtils.sortKey(memberObject)
                adminModeRef.r(false, MiscHelpers.parsePriority(adminModeRef.b_3, priorityObj))
            }
            R.id.group_member_remove_admin_mode_menu_item -> {
                // Unlike the admin item above, this writes true directly through q and uses no
                // priority.
                ApiClient.ref("groupMembers")
                    .n(adapter.observer.activity.groupId).n(memberId)
                    .q(true)
            }
            R.id.group_member_remove_menu_item -> {
                val dialogFragment = ConfirmDialogFragment()
                val dialogBundle = Bundle()
                with(adapter.observer){
                    dialogBundle.putInt("requestCode", 500)
                    dialogBundle.putString("title", activity.getString(R.string.app_remove_member) + "?")
                    dialogBundle.putCharSequence("message", activity.getString(R.string.app_group_member_remove_request))
                    dialogBundle.putString("positiveAction", activity.getString(R.string.app_remove_member))
                    dialogBundle.putBoolean("cancellable", true)
                    // The userId lets the code handling request 500 tell which member to remove.
                    // Nothing is removed until that dialog is confirmed.
                    dialogBundle.putString("userId", memberId)
                    dialogFragment.setArguments(dialogBundle)
                    // Any exception from show is swallowed, so the menu item then has no visible
                    // effect.
                    try {dialogFragment.show(activity.getSupportFragmentManager(), "remove_group_member_confirmation") } catch (e: Exception) {}
                }
            }
        }
        // Returns false for every menu item, so the click is never reported as consumed here.
        return false
    }
}
