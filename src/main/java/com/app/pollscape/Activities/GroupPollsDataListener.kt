/*
 * Decides, from one read of groupMembers/<groupId>/<uid>, whether the user sees the polls or a
 * request dialog. With no membership entry, it listens on the user's memberRequests entry and
 * opens the join (501), waiting (503) or rejected (507) dialog; GroupPollsActivity handles the
 * answers. With an entry, its Boolean value becomes the activity's adminStatus, the subscription
 * is recorded and topics are joined. A FirebaseRecyclerAdapter that takes keys from groupPolls and
 * data from polls is then stored on the activity together with a ScrollOnInsertObserver. All UI
 * state is written into the activity's fields so its menu and onDestroy can use it.
 */
package com.app.pollscape.Activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClient
import com.app.pollscape.Fragments.ConfirmDialogFragment
import com.app.pollscape.Model.Poll
import com.app.pollscape.R
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.messaging.FirebaseMessaging
import holders.PollViewHolder
import listeners.FabClickListener

/**
 * GroupPollsActivity attaches this as a single-value listener for 503 and 507. userId must be the
 * signed-in user's id, because it is asserted non-null in both branches and used in user-specific
 * paths and topics.
 */
class GroupPollsDataListener(activity: GroupPollsActivity, userId: String?) : ValueEventListener {
    @JvmField val activity = activity
    private val userId = userId

    /**
     * Scrolls to the first position of each inserted range, so a newly added poll is brought into
     * view.
     */
    class ScrollOnInsertObserver(recyclerView: RecyclerView): RecyclerView.AdapterDataObserver() {
        private val recyclerView = recyclerView
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            recyclerView.scrollToPosition(positionStart)
        }
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A missing entry means the user is not a member.
        if (!dataSnapshot.exists()) {
            // The screen keeps one request listener: a new membership check replaces the earlier one.
            ApiClient.database("memberRequests")
                .child(activity.groupId!!)
                .child(userId!!)
                .apply { activity.requestListener?.let { removeEventListener(it) } }
                .addValueEventListener(object : ValueEventListener {
                    override fun onDataChange(dataSnapshot: DataSnapshot) {
                        // No request is on record, so the user is offered the chance to join.
                        // setCancelable(false) stops back presses and outside taps from dismissing
                        // the dialog; the answer goes to onDialogPositive or onDialogCancel under
                        // 501.
                        if (!dataSnapshot.exists()) {
                            val joinGroupConfirmationDialog = ConfirmDialogFragment()
                            val argsForJoinGroupConfirm = Bundle()
                            argsForJoinGroupConfirm.putInt("requestCode", 501)
                            argsForJoinGroupConfirm.putString("title", activity.getString(R.string.message_join_group_title))
                            argsForJoinGroupConfirm.putCharSequence("message", activity.getString(R.string.message_join_group))
                            argsForJoinGroupConfirm.putString("positiveAction", activity.getString(R.string.join))
                            argsForJoinGroupConfirm.putBoolean("cancellable", true)
                            argsForJoinGroupConfirm.putString("userId", userId)
                            joinGroupConfirmationDialog.setArguments(argsForJoinGroupConfirm)
                            joinGroupConfirmationDialog.setCancelable(false)
                            try {
                                joinGroupConfirmationDialog.show(activity.getSupportFragmentManager(), "join_group_confirmation")
                            } catch (exc: Exception) {
                            }
                        } else if ((dataSnapshot.getValue() as Long) == 0L) {
                            val rejectedConfirmationDialog = ConfirmDialogFragment()
                            val argsForRejectedConfirm = Bundle()
                            argsForRejectedConfirm.putInt("requestCode", 507)
                            argsForRejectedConfirm.putCharSequence("message", activity.getString(R.string.message_group_request_rejected))
                            argsForRejectedConfirm.putString("positiveAction", activity.getString(R.string.ok))
                            argsForRejectedConfirm.putString("negativeAction", activity.getString(R.string.yes))
                            argsForRejectedConfirm.putBoolean("cancellable", true)
                            rejectedConfirmationDialog.setArguments(argsForRejectedConfirm)
                            rejectedConfirmationDialog.setCancelable(false)
                            try {
                                rejectedConfirmationDialog.show(activity.getSupportFragmentManager(), "request_rejected")
                            } catch (exc: Exception) {
                            }
                        } else {
                            // Any other value is a pending request. This includes the one just
                            // written by the 501 handler, because this listener stays attached and
                            // fires again.
                            val waitingConfirmationDialog = ConfirmDialogFragment()
                            val argsForWaitingConfirm = Bundle()
                            argsForWaitingConfirm.putInt("requestCode", 503)
                            argsForWaitingConfirm.putCharSequence("message", activity.getString(R.string.message_group_request_under_approval))
                            argsForWaitingConfirm.putString("positiveAction", activity.getString(R.string.ok))
                            argsForWaitingConfirm.putString("negativeAction", activity.getString(R.string.yes))
                            argsForWaitingConfirm.putBoolean("cancellable", true)
                            waitingConfirmationDialog.setArguments(argsForWaitingConfirm)
                            waitingConfirmationDialog.setCancelable(false)
                            try {
                                waitingConfirmationDialog.show(activity.getSupportFragmentManager(), "request_not_approved")
                            } catch (exc: Exception) {
                            }
                        }
                    }

                    // Read errors are ignored, and no dialog is shown.
                    override fun onCancelled(databaseError: DatabaseError) {}
                }.also { activity.requestListener = it })
            return
        }

        // The membership value is the admin flag; it is stored on the activity for
        // onPrepareOptionsMenu.
        activity.adminStatus = dataSnapshot.getValue(Boolean::class.java)
        if (activity.adminStatus != null && activity.adminStatus!!) {
            // Rebuilding the menu reveals the admin items; only admins get the extended FAB and
            // its click handler.
            activity.invalidateOptionsMenu()
            activity.fab!!.extend()
            activity.fab!!.setOnClickListener(FabClickListener(this, 3));
        }

        // Every member with a known status gets groupSubscriptions set to true and the group
        // topics joined; only admins also join the incoming-request topic.
        if (activity.adminStatus != null) {
            val groupId = activity.groupId
            val adminStatus = activity.adminStatus!!
            FirebaseDatabase
                .getInstance()
                .reference
                .child("groupSubscriptions")
                .child(userId!!)
                .child(groupId!!)
                .setValue(true)

            if (adminStatus) {
                FirebaseMessaging.getInstance().subscribeToTopic("incoming_group_request_$groupId")
            }

            FirebaseMessaging.getInstance().subscribeToTopic("group_polls_$groupId")

            FirebaseMessaging.getInstance().subscribeToTopic("admin_status_${groupId}_${userId}")

            FirebaseMessaging.getInstance().subscribeToTopic("removed_from_group_${groupId}_${userId}")

            FirebaseMessaging.getInstance().subscribeToTopic("accepted_group_request_${groupId}_${userId}")
        }

        // groupPolls/<groupId> holds poll ids ordered by their stored values. The reversed,
        // stack-from-end layout shows the end of that order at the top.
        val query = ApiClient.database("groupPolls")
            .child(activity.groupId!!).orderByValue()
        val valueClass = Poll::class.java
        val pollKeysRef = ApiClient.database("polls")
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.setStackFromEnd(true)
        linearLayoutManager.setReverseLayout(true)
        val pollsRecycler = activity.findViewById<RecyclerView>(R.id.polls_recycler_view)
        pollsRecycler.setHasFixedSize(true)
        pollsRecycler.setLayoutManager(linearLayoutManager)

        // poll ids come from groupPolls, the poll data from polls
        val options = FirebaseRecyclerOptions.Builder<Poll>()
            .setIndexedQuery(query, pollKeysRef, valueClass)
            .build()

        // Stored on the activity before listening starts, so onDestroy can stop it.
        activity.pollsAdapter = object : GroupPollsAdapter(this, options) {
            override fun onDataChanged() {
                // An empty result hides the progress bar and shows the empty view. Any item hides
                // the empty view, and the progress bar goes away on the first bind.
                if (activity.pollsAdapter!!.getItemCount() == 0
                    && activity.pollsAdapter != null &&
                    activity.progressBar != null) {
                    activity.progressBar!!.setVisibility(View.GONE)
                    activity.emptyView!!.setVisibility(View.VISIBLE)
                } else {
                    activity.emptyView!!.setVisibility(View.GONE)
                }
            }

            override fun onBindViewHolder(holder: PollViewHolder, position: Int, model: Poll) {
                // The poll id is the groupPolls key at this position; it is passed on to the menu
                // and click listeners.
                val pollId = getRef(position).key
                activity.progressBar!!.setVisibility(View.GONE)
                val pollQuestion = model.question
                holder.question.setText(pollQuestion)

                // end time used for polls that never end
                if (model.endTimeMillis == 8640000000000000L) {
                    holder.endTime.setText(
                        activity.getString(R.string.ends_at) + activity.getString(R.string.never))
                } else {
                    val endString = activity.getString(R.string.ends_at) + app.kotlin.jvm.internal.MiscHelpers.formatTime(model.endTimeMillis, activity)
                    holder.endTime.setText(endString)
                }

                // Any status other than "finished", including no status at all, shows the status
                // view.
                if (!model.pollStatus.equals("finished")) {
                    holder.status.visibility = View.VISIBLE
                } else { holder.status.visibility = View.GONE }
                holder.menu.setOnClickListener(PollMenuClickListener(this, holder, model, pollId));

                holder.container.setOnClickListener(GroupActionClickListener(this, pollId, model, 0));
            }

            override fun onCreateViewHolder(group: ViewGroup, viewType: Int): PollViewHolder {
                val view = LayoutInflater.from(group.getContext())
                    .inflate(R.layout.item_poll, group, false)
                return PollViewHolder(view)
            }
        }

        // The observer is registered before startListening, so the first inserts also pass through
        // it; it is kept on the activity for onDestroy to unregister.
        activity.scrollObserver = ScrollOnInsertObserver(pollsRecycler)
        activity.pollsAdapter!!.registerAdapterDataObserver(activity.scrollObserver!!)
        activity.pollsAdapter!!.startListening()
        pollsRecycler.setAdapter(activity.pollsAdapter)
    }

    /**
     * Errors reading membership are ignored, and the screen stays without polls.
     */
    override fun onCancelled(databaseError: DatabaseError) {
    }
}
