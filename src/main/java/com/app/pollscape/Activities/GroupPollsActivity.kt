/*
 * Shows a group's polls and drives the join, rename, exit and delete flows through confirmation
 * dialogs. onCreate takes the group id from a deep link's last path segment or from the "groupId"
 * extra. It then attaches GroupDataListener to groups/<groupId>, or first sends a signed-out user
 * to IntroActivity and carries on in onActivityResult. GroupPollsDataListener fills adminStatus,
 * pollsAdapter, scrollObserver and requestListener on this activity. onPrepareOptionsMenu reads
 * adminStatus and group to hide items, and onDestroy detaches the listener and the adapter. Dialog
 * answers come back to onDialogPositive and onDialogCancel, keyed by the request code each dialog
 * was built with.
 */
package com.app.pollscape.Activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import api.ApiClient
import com.app.pollscape.Fragments.ConfirmDialogFragment
import com.app.pollscape.Model.Group
import com.app.pollscape.Model.Poll
import com.app.pollscape.R
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import app.util.ShareHelper as SharedHelper
import app.util.SubscriptionTagSender
import app.util.AdManager
import holders.PollViewHolder
import java.util.HashMap

/**
 * Shows one group's polls. Every ConfirmDialogFragment opened here or by GroupPollsDataListener
 * reports back through onDialogPositive/onDialogCancel, which branch on the dialog's
 * "requestCode".
 */
class GroupPollsActivity : AppCompatActivity(), ConfirmDialogFragment.ConfirmListener {

    /**
     * Set in onCreate from the deep link or the "groupId" extra; every database path built here
     * and in GroupPollsDataListener comes from it.
     */
    @JvmField var groupId: String? = null
    /**
     * While this is null, onOptionsItemSelected passes every item straight to the superclass;
     * onPrepareOptionsMenu reads its membersCount.
     */
    @JvmField var group: Group? = null
    /**
     * Written by GroupPollsDataListener from groupMembers/<groupId>/<uid>. Null means the status
     * is not known yet or the user is not a member, and onPrepareOptionsMenu treats null like
     * false.
     */
    public var adminStatus: Boolean? = null
    public var fab: ExtendedFloatingActionButton? = null
    public var progressBar: ProgressBar? = null
    public var emptyView: LinearLayoutCompat? = null
    /**
     * GroupPollsDataListener creates this adapter and scrollObserver in the same call and starts
     * the adapter listening; onDestroy stops it and unregisters the observer.
     */
    public var pollsAdapter: FirebaseRecyclerAdapter<Poll, PollViewHolder>? = null
    public var scrollObserver: GroupPollsDataListener.ScrollOnInsertObserver? = null
    /**
     * The memberRequests listener attached by GroupPollsDataListener; it is kept so a later
     * membership check and onDestroy can remove it from the same path.
     */
    public var requestListener: ValueEventListener? = null

    /**
     * Each branch handles one request code and returns; a code not listed does nothing.
     */
    override fun onDialogPositive(args: Bundle) {
        val which = args.getInt("requestCode")
        // 501 is the join dialog. Writing the current time under memberRequests files the request.
        // The requestListener, which is still attached, then sees a non-zero value and shows the
        // 503 waiting dialog.
        if (which == 501) {
            val userId = args.getString("userId")
            FirebaseDatabase
                .getInstance()
                .reference
                .child("memberRequests/$groupId/$userId")
                .setValue(System.currentTimeMillis())
                .addOnCompleteListener(
                    OnCompleteListener<Void?> {
                    }
                )
            return
        }

        // 503 (request waiting) and 507 (request rejected) come from GroupPollsDataListener;
        // confirming either one runs the whole membership check again.
        if (which == 503 || which == 507) {
            // check the membership again and load the polls
            val currentUserId = FirebaseAuth.getInstance().currentUser!!.uid
            // Read once, so confirming 503/507 again adds no listener that outlives the check.
            ApiClient.database("groupMembers")
                .child(groupId!!)
                .child(currentUserId)
                .addListenerForSingleValueEvent(GroupPollsDataListener(this, currentUserId))
            return
        }

        // 502 and 508 only close the screen.
        if (which == 502 || which == 508) {
            finish()
            return
        }

        // 504 deletes the group. One multi-path updateChildren call clears groups/<groupId> and
        // the user's groupSubscriptions entry together, so neither path is removed without the
        // other. The ids come from the dialog arguments set in onOptionsItemSelected, not from the
        // fields.
        if (which == 504) {
            val groupId = args.getString("groupId")
            val currentUserId = args.getString("currentUserId")
            val updates: MutableMap<String, Any?> = HashMap()
            updates["groups/$groupId"] = null
            updates["groupSubscriptions/$currentUserId/$groupId"] = null
            FirebaseDatabase
                .getInstance()
                .reference
                .updateChildren(updates)
                .addOnCompleteListener(GroupPollsCallback(this, groupId, currentUserId, 0))
            return
        }

        // 506 renames the group. "inputText" holds the dialog's edited text, which starts as the
        // current name. The title changes at once, without waiting for the write, and a missing id
        // or name changes nothing.
        if (which == 506) {
            val groupId = args.getString("groupId")
            val groupName = args.getString("inputText")
            if (groupId != null && groupName != null) {
                FirebaseDatabase
                    .getInstance()
                    .reference
                    .child("groups")
                    .child(groupId)
                    .child("name").setValue(groupName)

                if (supportActionBar != null) {
                    supportActionBar!!.setTitle(groupName)
                }

                return
            }
            return
        }

        // 505 exits the group. The exit topic subscription and the groupPolls listener start
        // before the groupSubscriptions write.
        if (which == 505) {
            val groupId = args.getString("groupId")
            val currentUserId = args.getString("currentUserId")
            if (groupId != null && currentUserId != null) {
                FirebaseMessaging.getInstance().subscribeToTopic("group_exit_success_$groupId")
                val databaseRef = FirebaseDatabase
                    .getInstance()
                    .reference
                val groupPollsListener = SubscriptionTagSender(currentUserId, databaseRef)
                databaseRef
                    .child("groupPolls")
                    .child(groupId)
                    .addValueEventListener(groupPollsListener)
                // The exit is marked by setting groupSubscriptions/<uid>/<groupId> to false rather
                // than deleting it. TopicSubscriptionCallback and the listener below both receive
                // this write's result.
                FirebaseDatabase
                    .getInstance()
                    .reference
                    .child("groupSubscriptions")
                    .child(currentUserId)
                    .child(groupId)
                    .setValue(false)
                    .addOnCompleteListener(TopicSubscriptionCallback(this, groupId, currentUserId, 0))
                    .addOnCompleteListener(OnCompleteListener<Void?> {
                        // The unsubscribes and navigation run once the write has succeeded; a
                        // failed write leaves the user in the group and says so.
                        if (!it.isSuccessful) {
                            Toast.makeText(applicationContext, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                            return@OnCompleteListener
                        }
                        FirebaseMessaging.getInstance().unsubscribeFromTopic(
                            "group_polls_$groupId"
                        )

                        FirebaseMessaging.getInstance().unsubscribeFromTopic(
                            "incoming_group_request_$groupId"
                        )

                        FirebaseMessaging.getInstance().unsubscribeFromTopic(
                            "removed_from_group_${groupId}_${currentUserId}"
                        )

                        // finish() runs before GroupsActivity starts, so pressing back there does
                        // not return to the group the user just left.
                        finish()
                        startActivity(Intent(this, GroupsActivity::class.java))
                        Toast.makeText(applicationContext, "You have exited the group", Toast.LENGTH_SHORT).show()
                    })
            }
        }
    }

    /**
     * Dismissing the join (501), waiting (503), rejected (507) or 502 dialog closes the screen,
     * because the polls are only loaded for members. Cancelling 504, 505 or 506 has no effect.
     */
    override fun onDialogCancel(args: Bundle) {
        val which = args.getInt("requestCode")
        if (which == 501 || which == 502 ||
                which == 503 || which == 507) {
            finish()
        }
    }

    /**
     * Request 1 is the IntroActivity started from onCreate when nobody is signed in. Only
     * RESULT_OK with a group id loads the group; anything else closes the screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && groupId != null) {
                val groupId = groupId
                FirebaseDatabase
                    .getInstance()
                    .reference
                    .child("groups")
                    .child(groupId!!)
                    .addValueEventListener(GroupDataListener(this))
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_polls)

        val supportAB = supportActionBar
        // Throws if the theme gives no action bar.
        supportAB!!.setDisplayHomeAsUpEnabled(true)

        progressBar = findViewById(R.id.pb_determinate)
        emptyView = findViewById(R.id.empty_view)

        if (intent.data != null) {
            val deepLink = intent.data
            if (deepLink != null) {
                // For a link whose path ends in /abc, groupId becomes "abc".
                groupId = deepLink.lastPathSegment
            } else {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                finish()
            }
        } else if (intent.extras != null) {
            groupId = intent.extras!!.getString("groupId")
            if (groupId == null) {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                finish()
            }
        }

        fab = findViewById(R.id.generic_fab)

        // The catch turns a missing signed-in user into a trip to IntroActivity. Its result is
        // handled in onActivityResult under request 1.
        try{
            // throws when nobody is signed in
            FirebaseAuth.getInstance().currentUser!!.uid
            FirebaseDatabase
                .getInstance()
                .reference
                .child("groups")
                .child(groupId!!)
                .addValueEventListener(GroupDataListener(this))
        } catch (e: NullPointerException) {
            val introIntent = Intent(this, IntroActivity::class.java)
            startActivityForResult(introIntent, 1)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_group_polls, menu)
        return true
    }

    /**
     * Undoes what GroupPollsDataListener attached: the memberRequests listener, removed from the
     * same path it was added to, plus the adapter's listening and its scroll observer. Any failure
     * here, such as a signed-out user, is recorded so the teardown does not crash.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (requestListener != null) {
                ApiClient.database("memberRequests").child(groupId!!)
                    .child(FirebaseAuth.getInstance().currentUser!!.uid).removeEventListener(requestListener!!)
            }
            if (pollsAdapter != null) {
                pollsAdapter!!.stopListening()
                pollsAdapter!!.unregisterAdapterDataObserver(scrollObserver!!)
            }
        } catch (exc: Exception) {
            FirebaseCrashlytics.getInstance().recordException(exc)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This runs before the null check on group, so it needs a signed-in user even for items
        // that fall through.
        val currentUserId: String = FirebaseAuth.getInstance().currentUser!!.uid
        if (group == null) return super.onOptionsItemSelected(item)

        val itemId = item.itemId
        // The two booleans passed to shareGroupLink pick the target: (false, false) for Telegram,
        // (true, false) for WhatsApp and (false, true) for other apps.
        if (itemId == R.id.menu_share_on_telegram) {
            SharedHelper.shareGroupLink(this, group!!.name, groupId, false, false)
        } else if (itemId == R.id.menu_share_on_whatsapp) {
            SharedHelper.shareGroupLink(this, group!!.name, groupId, true, false)
        } else if (itemId == R.id.menu_share_by_other_apps) {
            SharedHelper.shareGroupLink(this, group!!.name, groupId, false, true)
        } else if (itemId == R.id.menu_view_group_members) {
            val memberIntent = Intent(this, GroupMembersActivity::class.java)
            memberIntent.putExtra("groupId", groupId)
            startActivity(memberIntent)
        } else if (itemId == R.id.menu_member_requests) {
            val memberRequestIntent = Intent(this, MemberRequestsActivity::class.java)
            memberRequestIntent.putExtra("groupId", groupId)
            startActivity(memberRequestIntent)
        } else if (itemId == R.id.menu_edit_group_name) {
            // The answer arrives in onDialogPositive under request 506, with the edited text in
            // "inputText".
            val groupConfirmDialog = ConfirmDialogFragment()
            val argsForGroupConfirm = Bundle()
            argsForGroupConfirm.putInt("requestCode", 506)
            argsForGroupConfirm.putString("title", "" + getString(R.string.edit_group_name))
            argsForGroupConfirm.putString("inputText", group!!.name)
            argsForGroupConfirm.putString("positiveAction", getString(R.string.group_name_update))
            argsForGroupConfirm.putBoolean("cancellable", true)
            argsForGroupConfirm.putString("groupId", groupId)
            groupConfirmDialog.setArguments(argsForGroupConfirm)
            groupConfirmDialog.setCancelable(true)
            // show can throw, for example after the activity's state is saved; the exception is
            // dropped and the tap does nothing.
            try { groupConfirmDialog.show(supportFragmentManager, "edit_group_name_dialog") } catch (e: Exception) { }
        } else if (itemId == R.id.menu_exit_group) {
            // Request 505 carries the group and user ids in its arguments, so the handler does not
            // rely on the fields.
            val leaveConfirmDialog = ConfirmDialogFragment()
            val argsForLeaveConfirm = Bundle()
            argsForLeaveConfirm.putInt("requestCode", 505)
            argsForLeaveConfirm.putString("title", getString(R.string.message_exit_group_title) + "?")
            argsForLeaveConfirm.putCharSequence("message", String.format(getString(R.string.message_exit_group), group!!.name))
            argsForLeaveConfirm.putString("positiveAction", getString(R.string.message_exit_group_title))
            argsForLeaveConfirm.putBoolean("cancellable", true)
            argsForLeaveConfirm.putString("groupId", groupId)
            argsForLeaveConfirm.putString("currentUserId", currentUserId)
            leaveConfirmDialog.setArguments(argsForLeaveConfirm)
            leaveConfirmDialog.setCancelable(true)
            try { leaveConfirmDialog.show(supportFragmentManager, "leave_group_confirmation") } catch (e: Exception) { }
        } else if (itemId == R.id.menu_delete_group) {
            // Request 504 carries its ids in the arguments, as 505 does.
            val confirmDialog = ConfirmDialogFragment()
            val argsForConfirm = Bundle()
            argsForConfirm.putInt("requestCode", 504)
            argsForConfirm.putString("title", getString(R.string.message_delete_group_title) + "?")
            argsForConfirm.putCharSequence("message", String.format(getString(R.string.message_delete_group), group!!.name))
            argsForConfirm.putString("positiveAction", getString(R.string.message_delete_group_title))
            argsForConfirm.putBoolean("cancellable", true)
            argsForConfirm.putString("groupId", groupId)
            argsForConfirm.putString("currentUserId", currentUserId)
            confirmDialog.setArguments(argsForConfirm)
            confirmDialog.setCancelable(true)
            try { confirmDialog.show(supportFragmentManager, "delete_group_confirmation") } catch (e: Exception) { }
        }

        // Handled items still return the superclass result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * GroupPollsDataListener calls invalidateOptionsMenu once the user is known to be an admin,
     * which runs this again. While the status is unknown or false, six items are hidden, but exit
     * stays. A group whose membersCount is exactly 1 hides exit for everyone, the admin included.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        if (adminStatus == null || !adminStatus!!) {
            val ids = intArrayOf(
                R.id.menu_share_on_telegram,
                R.id.menu_share_on_whatsapp,
                R.id.menu_share_by_other_apps,
                R.id.menu_edit_group_name,
                R.id.menu_member_requests,
                R.id.menu_delete_group
            )
            for (id in ids) {
                menu.findItem(id).setEnabled(false)
                menu.findItem(id).setVisible(false)
            }
        }
        if (group != null && group!!.membersCount == 1) {
            menu.findItem(R.id.menu_exit_group).setEnabled(false)
            menu.findItem(R.id.menu_exit_group).setVisible(false)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner is requested each time the screen returns to the
        // front.
        AdManager.showBannerAd(findViewById<LinearLayout>(R.id.root_layout_group_polls), this)
    }
}
