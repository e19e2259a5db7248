/*
 * Lists the signed-in user's subscribed polls that are still ongoing. onActivityCreated first
 * attaches a PublicPollListener to a one-entry query on publicOpinionPolls, then calls
 * loadOngoingPolls. That method joins the user's true-valued subscription keys with polls/ into a
 * FirebaseRecyclerAdapter. Rows for other statuses are hidden, and subscriptions whose poll reads
 * as null are deleted. An empty-state view replaces the spinner when nothing ongoing remains.
 * onDestroyView stops the adapter and detaches the observer and the listener.
 */
package com.app.pollscape.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.pollscape.Model.Poll
import com.app.pollscape.R
import com.app.pollscape.ViewHolders.PollAdapterViewHolder
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import helpers.ApiClient

class OnGoingFragment : Fragment() {
    /**
     * Set only by loadOngoingPolls for a signed-in user; it stays null otherwise, which the e()
     * override and onDestroyView must tolerate.
     */
    var adapter: FirebaseRecyclerAdapter<Poll, PollAdapterViewHolder>? = null
    /**
     * Registered on the adapter before it starts listening, and unregistered in onDestroyView.
     */
    var scrollObserver: ScrollObserver? = null
    /**
     * Holds the publicOpinionPolls reference so onDestroyView can call removeEventListener on it
     * with listener.
     */
    var pollsQuery: DatabaseReference? = null
    var listener: PublicPollListener? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_on_going, container, false)
    }

    /**
     * Does nothing when no user is signed in. The views are looked up through the activity, so
     * this must run after the activity's layout exists, as it does from onActivityCreated.
     */
    fun loadOngoingPolls() {
        val firebaseAuth = FirebaseAuth.getInstance()

        if (firebaseAuth.currentUser != null) {
            //Steps for querying subscribed polls

            val databaseReference = FirebaseDatabase.getInstance().reference
            //Logged in
            val query = databaseReference
                .child("subscriptions/" + FirebaseAuth.getInstance().currentUser.uid).orderByValue().equalTo(true)
            val ongoingPollsRef = ApiClient.getAuthorizedReference("polls/")
            val layoutManager =
                LinearLayoutManager(1)
            layoutManager.d1(true)
            layoutManager.e1(true)
            // Each activity!! lookup throws if the fragment is detached, and the IDs must exist in
            // the activity's current layout.
            val progressBar = activity!!.findViewById<ProgressBar>(R.id.loading_indicator_1)
            val parent = activity!!.findViewById<LinearLayoutCompat>(R.id.empty_polls_parent)
            val recyclerView: RecyclerView =
                activity!!.findViewById(R.id.pollsScapeOnGoingRecyclerView)
            recyclerView.setHasFixedSize(true)
            recyclerView.setLayoutManager(layoutManager)

            val snapshotParser = C4.k_2(Poll::class.java)
            // The subscription query and the polls/ reference are passed together, with the Poll
            // parser, to build the array that the adapter options wrap.
            val snapshotArray = P1.b(query, ongoingPollsRef, snapshotParser)
            val options = K2.m_2(snapshotArray)

            adapter =
                object :
                    OngoingPollAdapter(options) {

                    override fun onBindViewHolder(
                        holder: PollAdapterViewHolder,
                        position: Int,
                        poll: Poll?
                    ) {
                        val pollIdentifier: String? =
                            f(position).o()

                        // A null poll takes the else branch, which deletes this user's
                        // subscription entry for the id so the key stops matching the query.
                        if (poll != null) {
                            // Only polls whose status is exactly "ongoing" are shown. The first
                            // such bind hides the loading spinner.
                            if (poll.getPollStatus() == "ongoing") {
                                progressBar.setVisibility(View.GONE)
                                // The messaging call with the poll id is made only for polls
                                // without a group id, and only when the id is non-null.
                                if (poll.getGroupId() == null) {
                                    if (pollIdentifier != null) {
                                        FirebaseMessaging.c()
                                            .i(pollIdentifier)
                                    }
                                }
                                holder.pollItemParent.setVisibility(View.VISIBLE)
                                holder.pollItemLayout.setVisibility(View.VISIBLE)
                                holder.setQuestionText(poll.question)
                                try {
                                    // Three cases: a nonzero endTimeMillis is formatted as a time,
                                    // except the exact value 8640000000000000, which shows the
                                    // "never" text; 0 falls back to formatting the endTime string.
                                    // For example, endTimeMillis 0 with an endTime string uses
                                    // formatTimestampString.
                                    if (poll.getEndTimeMillis() != 0L) {
                                        if (poll.getEndTimeMillis() == 8640000000000000L) {
                                            holder.setEndsAt(
                                                getString(R.string.ends_at)
                                                        + getString(R.string.never)
                                            )
                                        } else {
                                            holder.setEndsAt(
                                                getString(R.string.ends_at) +
                                                        app.kotlin.jvm.internal.MiscHelpers.formatTime(
                                                            poll.getEndTimeMillis(),
                                                            activity
                                                        )
                                            )
                                        }
                                    } else {
                                        holder.setEndsAt(
                                            getString(R.string.ends_at) +
                                                    app.kotlin.jvm.internal.MiscHelpers.formatTimestampString(
                                                        activity,
                                                        poll.getEndTime()
                                                    )
                                        )
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }

                                // Both listeners receive the adapter itself; they reach this
                                // fragment through its fragment field.
                                holder.mView.setOnClickListener(
                                    OpenPollStatusListener(
                                        this, poll, pollIdentifier
                                    )
                                )
                                holder.popupMenu.setOnClickListener(
                                    PollMenuClickListener(
                                        0, pollIdentifier,
                                        this, holder, poll
                                    )
                                )
                            } else {
                                // Other polls stay hidden here, also a row rebound after its poll ended.
                                holder.pollItemParent.setVisibility(View.GONE)
                                holder.pollItemLayout.setVisibility(View.GONE)
                            }
                        } else {
                            FirebaseMessaging.c()
                                .l(pollIdentifier)
                            val databasereference =
                                FirebaseDatabase.getInstance().reference
                            databasereference.child("subscriptions")
                                .child(FirebaseAuth.getInstance().currentUser.uid)
                                .child(pollIdentifier).setValue(null)
                        }
                    }

                    // Shows the empty-state parent and hides the spinner when no item in j matches
                    // PollStatusFilter(this, 0). Otherwise it hides the empty-state parent.
                    override fun e() {
                        // Returns early while the fragment's adapter field is still null.
                        if (this@OnGoingFragment.adapter == null) {
                            return
                        }
                        val anyMatch = (this@OnGoingFragment.adapter)!!.j
                            .stream().anyMatch(
                                PollStatusFilter(this, 0)
                            )
                        // The null check covers a layout without the loading indicator. In that
                        // case the else branch runs and only the empty-state parent is hidden.
                        if (progressBar != null && !anyMatch) {
                            progressBar.setVisibility(View.GONE)
                            parent.setVisibility(View.VISIBLE)
                        } else {
                            parent.setVisibility(View.GONE)
                        }
                    }

                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): PollAdapterViewHolder {

                        val view: View = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ongoing_poll_item_layout, parent, false)
                        return PollAdapterViewHolder(view)
                    }
                }
            // The observer is registered before startListening so that the first inserted items
            // already trigger scrolling.
            scrollObserver = ScrollObserver(recyclerView)
            adapter!!.registerAdapterDataObserver(scrollObserver!!)

            adapter!!.startListening()
            recyclerView.setAdapter(adapter)
        }
    }

    /**
     * The public-poll listener is attached only for a signed-in user, but loadOngoingPolls is
     * called in every case and does its own sign-in check.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.currentUser != null) {
            val publicPollsRef = ApiClient.getAuthorizedReference("publicOpinionPolls")
            pollsQuery = publicPollsRef
            // Query limited to the last entry
            val index = M4.j.b_3
            val queryParams = publicPollsRef.c.a()
            queryParams.g = index
            z4.m_2.m(queryParams)
            H4.l_2.b("Validation of queries failed.", queryParams.f())
            // Throws if the parameters copied from publicPollsRef already carry a limit.
            if (queryParams.d()) {
                throw IllegalArgumentException("Can't call limitToLast on query with previously set limit!")
            }
            val limitedParams = queryParams.a()
            // A limit of 1 anchored RIGHT keeps the query to a single entry at the end of the
            // ordering.
            limitedParams.a = 1
            limitedParams.b = J4.i_2.a_2.RIGHT
            val query = z4.m_2(publicPollsRef.a, publicPollsRef.b_3, limitedParams, true)
            val pollListener = PublicPollListener(this)
            query.c(pollListener)
            // Kept for removal in onDestroyView.
            listener = pollListener
        }
        loadOngoingPolls()
    }

    /**
     * A NullPointerException thrown by the superclass's onDestroy is printed and not rethrown.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception is swallowed, and the first failure skips the remaining steps. For a user who
     * was signed out, adapter is null, so the first !! throws and neither the observer nor the
     * listener is touched.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            adapter!!.stopListening()
            adapter!!.unregisterAdapterDataObserver((scrollObserver)!!)
            pollsQuery!!.removeEventListener((listener)!!)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The list adapter under the name the row listeners take; they reach the fragment through
     * [fragment].
     */
    abstract inner class OngoingPollAdapter(options: K2.m_2<Poll>) :
        FirebaseRecyclerAdapter<Poll, PollAdapterViewHolder>(options) {
        @JvmField
        val fragment: OnGoingFragment = this@OnGoingFragment
    }

    /**
     * Scrolls to the first position of each inserted batch. For example, 3 items inserted at
     * position 5 scroll the list to position 5.
     */
    class ScrollObserver(val recyclerView: RecyclerView) :
        RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            recyclerView.scrollToPosition(positionStart)
        }
    }
}
