/*
 * Lists the signed-in user's subscribed polls whose status is "finished", using the same join as
 * the ongoing list: true-valued keys under subscriptions/uid matched against polls/. Rows for
 * other statuses are hidden, and a subscription whose poll reads as null is deleted. The e()
 * override swaps the spinner for an empty-state view when no finished poll remains.
 * onActivityCreated is the only caller of loadFinishedPolls. onDestroyView stops the adapter and
 * unregisters the scroll observer.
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
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import helpers.ApiClient

class ResultsFragment : Fragment() {
    /**
     * Null until loadFinishedPolls runs for a signed-in user; onDestroyView's !! then throws
     * inside its try.
     */
    var adapter: FirebaseRecyclerAdapter<Poll, PollAdapterViewHolder>? = null
    var scrollObserver: ScrollObserver? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_results, container, false)
    }

    /**
     * Does nothing when signed out. Views come from the activity, so its layout must already
     * contain the results list, the spinner and the empty-state parent.
     */
    fun loadFinishedPolls() {
        val firebaseAuth = FirebaseAuth.getInstance()
        if (firebaseAuth.currentUser != null) {
            val databaseReference = FirebaseDatabase.getInstance().reference
            //Logged in
            val query = databaseReference.child("subscriptions/" +
                    FirebaseAuth.getInstance().currentUser.uid).orderByValue().equalTo(true)
            val finishedPollsRef = ApiClient.getAuthorizedReference("polls/")

            val layoutManager = LinearLayoutManager(1)
            layoutManager.d1(true)
            layoutManager.e1(true)
            // activity!! throws if the fragment is detached.
            val progressBar = activity!!.findViewById<ProgressBar>(R.id.loading_indicator_2)
            val parent = activity!!.findViewById<LinearLayoutCompat>(R.id.empty_results_parent)
            val finishedPollsRecyclerView: RecyclerView = activity!!.findViewById(R.id.pollsScapeResultsRecyclerView)
            finishedPollsRecyclerView.setHasFixedSize(true)
            finishedPollsRecyclerView.setLayoutManager(layoutManager)
            val snapshotParser = C4.k_2(Poll::class.java)
            // The subscription query and the polls/ reference are passed together with the Poll
            // parser to build the array the options wrap.
            val snapshotArray = P1.b(query, finishedPollsRef, snapshotParser)
            val options = K2.m_2(snapshotArray)
            adapter = object : ResultsPollAdapter(options) {
                override fun onBindViewHolder(holder: PollAdapterViewHolder, position: Int, poll: Poll?) {
                    val pollIdentifier = f(position).o()
                    // A null poll falls to the else branch, which deletes this user's subscription
                    // entry for the id.
                    if (poll != null) {
                        // Only the exact status "finished" is shown, and the first such bind hides
                        // the spinner.
                        if (poll.getPollStatus() == "finished") {
                            progressBar.setVisibility(View.GONE)
                            holder.pollItemParent.setVisibility(View.VISIBLE)
                            holder.pollItemLayout.setVisibility(View.VISIBLE)
                            holder.setQuestionText(poll.question)
                            try {
                                // Same three cases as the ongoing list, but with the "ended at"
                                // prefix. The value 8640000000000000 shows "never", any other
                                // nonzero value is formatted as a time, and 0 falls back to the
                                // endTime string.
                                if (poll.getEndTimeMillis() != 0L) {
                                    if (poll.getEndTimeMillis() == 8640000000000000L) {
                                        holder.setEndsAt(
                                                getString(R.string.ended_at)
                                                        + getString(R.string.never)
                                        )
                                    } else {
                                        holder.setEndsAt(getString(R.string.ended_at) +
                                                app.kotlin.jvm.internal.MiscHelpers.formatTime(poll.getEndTimeMillis(),
                                                        activity))
                                    }
                                } else {
                                    holder.setEndsAt(getString(R.string.ended_at) +
                                            app.kotlin.jvm.internal.MiscHelpers.formatTimestampString(activity,
                                                    poll.getEndTime()))
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            // Both listeners receive the adapter, which carries the fragment in
                            // its fragment field.
                            holder.mView.setOnClickListener(OpenPollResultsListener(this, poll, pollIdentifier))
                            holder.popupMenu.setOnClickListener(ResultsMenuClickListener(this, holder, poll, pollIdentifier))
                        } else {
                            // Other polls stay hidden here, also a row rebound to an unfinished poll.
                            holder.pollItemParent.setVisibility(View.GONE)
                            holder.pollItemLayout.setVisibility(View.GONE)
                        }
                    } else {
                        FirebaseMessaging.c().l(pollIdentifier)
                        val databasereference = FirebaseDatabase.getInstance().reference
                        databasereference.child("subscriptions")
                                .child(FirebaseAuth.getInstance().currentUser.uid)
                                .child(pollIdentifier).setValue(null)
                    }
                }

                // When no item in j matches PollStatusFilter(this, 1), the spinner is hidden and
                // the empty-state parent shown; otherwise the empty-state parent is hidden.
                override fun e() {
                    if (this@ResultsFragment.adapter == null) {
                        return
                    }
                    val anyMatch = (this@ResultsFragment.adapter)!!.j.stream().anyMatch(PollStatusFilter(this, 1))
                    // A missing spinner view sends control to the else branch, which hides the
                    // empty-state parent.
                    if (progressBar != null && !anyMatch) {
                        progressBar.setVisibility(View.GONE)
                        parent.setVisibility(View.VISIBLE)
                    } else {
                        parent.setVisibility(View.GONE)
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollAdapterViewHolder {
                    // Results rows reuse the ongoing row layout, so PollAdapterViewHolder finds
                    // the same views here.
                    var view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.ongoing_poll_item_layout, parent, false)
                    return PollAdapterViewHolder(view)
                }
            }
            // Registered before startListening so the first inserted rows also scroll into view.
            scrollObserver = ScrollObserver(finishedPollsRecyclerView)
            adapter!!.registerAdapterDataObserver((scrollObserver)!!)
            finishedPollsRecyclerView.setAdapter(adapter)
            adapter!!.startListening()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadFinishedPolls()
    }

    /**
     * A NullPointerException from the superclass's onDestroy is printed and swallowed.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Any exception is swallowed; if adapter is null, the first !! throws and the observer is not
     * unregistered.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            adapter!!.stopListening()
            adapter!!.unregisterAdapterDataObserver((scrollObserver)!!)
        } catch (ignored: Exception) {
        }
    }

    /**
     * The list adapter under the name the row listeners take; they reach the fragment through
     * [fragment].
     */
    abstract inner class ResultsPollAdapter(options: K2.m_2<Poll>) :
        FirebaseRecyclerAdapter<Poll, PollAdapterViewHolder>(options) {
        @JvmField
        val fragment: ResultsFragment = this@ResultsFragment
    }

    /**
     * Scrolls to positionStart on every insertion. For example, 2 rows inserted at position 0
     * scroll to the top.
     */
    class ScrollObserver(val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            recyclerView.scrollToPosition(positionStart)
        }
    }
}
