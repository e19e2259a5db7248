/*
 * Lists users who asked to join a group. Request keys under memberRequests/{groupId} are joined
 * with users/{key} records through an indexed query that feeds a FirebaseRecyclerAdapter. A single
 * adapter serves two lists: pending requests (values starting at 1) and rejected ones (value 0).
 * The options menu swaps between them with updateOptions. The action bar title is the only record
 * of which list is showing, and both row binding and menu building read it. The adapter starts
 * listening in onCreate and stops in onDestroy, while a banner ad is shown on every resume.
 */
package com.app.pollscape.Activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AdManager
import com.app.pollscape.Model.User
import com.app.pollscape.R
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.firebase.ui.database.FirebaseRecyclerOptions
import com.google.firebase.auth.FirebaseAuth
import com.squareup.picasso.Picasso
import database.ApiClient
import viewholders.MemberRequestViewHolder

/**
 * Lists the member requests of a group (`memberRequests/{groupId}`).
 *
 * @property groupId group key from intent
 * @property adapter adapter for member requests
 * @property scrollObserver scrolls to newly inserted items
 * @property emptyView view shown when the list is empty
 */
class MemberRequestsActivity : AppCompatActivity() {
    /**
     * Read from the "groupId" extra. Every query path is built from it.
     */
    var groupId: String? = null
    var adapter: FirebaseRecyclerAdapter<User, MemberRequestViewHolder>? = null
    var scrollObserver: MemberRequestsScrollObserver? = null
    var emptyView: LinearLayoutCompat? = null

    override fun onCreate(bundle: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(bundle)
        setContentView(R.layout.activity_member_requests)
        // This title marks the initial state as the pending list.
        supportActionBar?.title = getString(R.string.member_requests_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // When extras exist but have no groupId, the user sees a toast and the activity finishes;
        // the return skips all list setup.
        if (intent.extras != null) {
            val extras = intent.extras
            groupId = extras?.getString("groupId")
            if (groupId == null) {
                Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                finish()
                return
            }
        }
        // The list is built only for a signed-in user. Otherwise adapter stays null, so the menu
        // actions and onDestroy do nothing to it.
        if (FirebaseAuth.getInstance().currentUser != null) {
            // Only children whose value sorts at or after 1 are included. For example, {u1:1,
            // u2:0, u3:2} yields u1 and u3 here, while the rejected query yields only u2.
            val query = ApiClient.getReference("memberRequests").child(groupId!!).orderByValue().startAt(1.0)
            val usersReference = ApiClient.getReference("users")
            val linearLayoutManager = LinearLayoutManager(this)
            // Together these settings put the last adapter position at the top, so the children
            // the query lists last appear first.
            linearLayoutManager.reverseLayout = true
            linearLayoutManager.stackFromEnd = true
            emptyView = findViewById(R.id.empty_requests_view)
            val recyclerView = findViewById<RecyclerView>(R.id.requests_recycler_view)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = linearLayoutManager
            // With an indexed query, each key from the request query is loaded as a User from
            // users/{key}.
            val options = FirebaseRecyclerOptions.Builder<User>()
                .setIndexedQuery(query, usersReference, User::class.java)
                .build()
            adapter = object : FirebaseRecyclerAdapter<User, MemberRequestViewHolder>(options) {
                // Runs after each data change. A count of 0 swaps the list out for the empty view,
                // and any other count swaps them back.
                override fun onDataChanged() {
                    val currentAdapter = adapter
                    if (currentAdapter != null && emptyView != null) {
                        if (currentAdapter.itemCount == 0) {
                            emptyView?.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                        } else {
                            emptyView?.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                        }
                    }
                }

                override fun onBindViewHolder(memberRequestViewHolder: MemberRequestViewHolder, position: Int, user: User) {
                    // The request key is handed to both click listeners.
                    val key = getRef(position).key
                    if (key != null) {
                        val photoUrl = user.photoUrl
                        if (photoUrl != null) {
                            // A photo URL is loaded as a circle-cropped 56×56 image, with the
                            // account icon shown while it loads.
                            Picasso.get().load(photoUrl)
                                .transform(CircleCropTransformation())
                                .placeholder(R.drawable.ic_account_circle)
                                .resize(56, 56)
                                .into(memberRequestViewHolder.userImage)
                        }
                        val userName = user.userName
                        val userNameText = memberRequestViewHolder.userNameText
                        if (userName != null) {
                            userNameText.text = userName
                        } else {
                            // A user with no name is shown as "-".
                            userNameText.text = "-"
                        }
                        val activity = this@MemberRequestsActivity
                        val supportActionBar = activity.supportActionBar
                        val declineButton = memberRequestViewHolder.declineButton
                        val actionButton = memberRequestViewHolder.actionButton
                        // Without an action bar there is no title to read, so rows fall back to
                        // add_to_group with the decline button hidden.
                        if (supportActionBar != null) {
                            // The action bar title records which list is showing: member_requests_title for
                            // the startAt(1.0) list, rejected_requests_title for equalTo(0.0); buttons and menu
                            // follow it.
                            if (activity.supportActionBar?.title?.toString() == activity.getString(R.string.member_requests_title)) {
                                actionButton.setText(R.string.accept)
                                declineButton.visibility = View.VISIBLE
                            } else {
                                actionButton.setText(R.string.add_to_group)
                                declineButton.visibility = View.GONE
                            }
                        } else {
                            actionButton.setText(R.string.add_to_group)
                            declineButton.visibility = View.GONE
                        }
                        actionButton.setOnClickListener(GroupActionClickListener(activity, key, user, 1))
                        declineButton.setOnClickListener(GroupNavClickListener(activity, key, 1))
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberRequestViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(R.layout.row_member_request, parent, false)
                    return MemberRequestViewHolder(view)
                }
            }
            val observer = MemberRequestsScrollObserver(recyclerView)
            scrollObserver = observer
            // The observer is registered before startListening so that the first inserted items
            // trigger scrolling too.
            adapter?.registerAdapterDataObserver(observer)
            adapter?.startListening()
            recyclerView.adapter = adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_member_requests, menu)
        // The item for the list already showing is hidden, so the menu offers only a switch to the
        // other list.
        if (supportActionBar?.title?.toString() == getString(R.string.member_requests_title)) {
            val item = menu.findItem(R.id.action_view_pending_requests)
            item.isEnabled = false
            item.isVisible = false
        } else {
            val item = menu.findItem(R.id.action_view_rejected_requests)
            item.isEnabled = false
            item.isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the registration and listening started in onCreate.
        adapter?.unregisterAdapterDataObserver(scrollObserver as RecyclerView.AdapterDataObserver)
        adapter?.stopListening()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_view_rejected_requests) {
            // Switches the same adapter to requests whose value is 0. The title must change along
            // with the query, because binding and onCreateOptionsMenu both decide from it.
            val query = ApiClient.getReference("memberRequests").child(groupId!!).orderByValue().equalTo(0.0)
            val usersReference = ApiClient.getReference("users")
            val options = FirebaseRecyclerOptions.Builder<User>()
                .setIndexedQuery(query, usersReference, User::class.java)
                .build()
            val currentAdapter = adapter
            if (currentAdapter != null) {
                currentAdapter.updateOptions(options)
                supportActionBar?.setTitle(R.string.rejected_requests_title)
                // Rebuilding the menu swaps which of the two items is visible.
                invalidateOptionsMenu()
            }
        } else if (item.itemId == R.id.action_view_pending_requests) {
            // Switches the adapter back to the pending query from onCreate.
            val query = ApiClient.getReference("memberRequests").child(groupId!!).orderByValue().startAt(1.0)
            val usersReference = ApiClient.getReference("users")
            val options = FirebaseRecyclerOptions.Builder<User>()
                .setIndexedQuery(query, usersReference, User::class.java)
                .build()
            val currentAdapter = adapter
            if (currentAdapter != null) {
                currentAdapter.updateOptions(options)
                supportActionBar?.setTitle(R.string.member_requests_title)
                invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The banner is requested again on every resume.
        AdManager.showBannerAd(findViewById<LinearLayout>(R.id.adView), this)
    }
}
