package com.app.pollscape.Activities

import com.app.pollscape.Model.Poll
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import holders.PollViewHolder

/**
 * The adapter of a group's polls. Its row listeners reach the screen through observer.activity.
 */
abstract class GroupPollsAdapter(@JvmField val observer: GroupPollsDataListener, options: FirebaseRecyclerOptions<Poll>) :
    FirebaseRecyclerAdapter<Poll, PollViewHolder>(options)
