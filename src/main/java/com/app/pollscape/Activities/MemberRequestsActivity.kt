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
    var groupId: String? = null
    var adapter: FirebaseRecyclerAdapter<User, MemberRequestViewHolder>? = null
    var scrollObserver: MemberRequestsScrollObserver? = null
    var emptyView: LinearLayoutCompat? = null

    override fun onCreate(bundle: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(bundle)
        setContentView(2131558436)
        supportActionBar?.title = getString(2131952112)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Precondition: the intent must carry a groupId extra; the queries below dereference it
        // with !!.
        if (intent.extras != null) {
            val extras = intent.extras
            groupId = extras?.getString("groupId")
            if (groupId == null) {
                Toast.makeText(this, getString(2131951927), Toast.LENGTH_SHORT).show()
                finish()
                // return stops onCreate here, since finish() does not end the method.
                return
            }
        }
        if (FirebaseAuth.getInstance().currentUser != null) {
            // Indexed query: each child of memberRequests/{groupId} whose value is at least 1 is
            // listed, its key read as a user under users/. The other list, equalTo(0.0), holds
            // entries with value 0.
            val query = ApiClient.getReference("memberRequests").child(groupId!!).orderByValue().startAt(1.0)
            val usersReference = ApiClient.getReference("users")
            val linearLayoutManager = LinearLayoutManager(this)
            // Together these place the last item of the value ordering at the top.
            linearLayoutManager.reverseLayout = true
            linearLayoutManager.stackFromEnd = true
            emptyView = findViewById(2131362361)
            val recyclerView = findViewById<RecyclerView>(2131362462)
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = linearLayoutManager
            val options = FirebaseRecyclerOptions.Builder<User>()
                .setIndexedQuery(query, usersReference, User::class.java)
                .build()
            adapter = object : FirebaseRecyclerAdapter<User, MemberRequestViewHolder>(options) {
                // Swaps between the empty view and the list on every data change; skipped when the
                // empty view was not found.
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
                    // The request key is also the user key, as the indexed query requires, and
                    // goes to both click listeners.
                    val key = getRef(position).key
                    if (key != null) {
                        val photoUrl = user.photoUrl
                        if (photoUrl != null) {
                            Picasso.get().load(photoUrl)
                                .transform(CircleCropTransformation())
                                .placeholder(2131231183)
                                .resize(56, 56)
                                .into(memberRequestViewHolder.userImage)
                        }
                        val userName = user.userName
                        val userNameText = memberRequestViewHolder.userNameText
                        if (userName != null) {
                            userNameText.text = userName
                        } else {
                            userNameText.text = "-"
                        }
                        val activity = this@MemberRequestsActivity
                        val supportActionBar = activity.supportActionBar
                        val declineButton = memberRequestViewHolder.declineButton
                        val actionButton = memberRequestViewHolder.actionButton
                        if (supportActionBar != null) {
                            // The action bar title records which list is showing: 2131952112 for
                            // the startAt(1.0) list, 2131952151 for equalTo(0.0); buttons and menu
                            // follow it.
                            if (activity.supportActionBar?.title?.toString() == activity.getString(2131952112)) {
                                actionButton.setText(2131951644)
                                declineButton.visibility = View.VISIBLE
                            } else {
                                actionButton.setText(2131951974)
                                declineButton.visibility = View.GONE
                            }
                        } else {
                            actionButton.setText(2131951974)
                            declineButton.visibility = View.GONE
                        }
                        actionButton.setOnClickListener(GroupActionClickListener(activity, key, user, 1))
                        declineButton.setOnClickListener(GroupNavClickListener(activity, key, 1))
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberRequestViewHolder {
                    val view = LayoutInflater.from(parent.context).inflate(2131558537, parent, false)
                    return MemberRequestViewHolder(view)
                }
            }
            val observer = MemberRequestsScrollObserver(recyclerView)
            scrollObserver = observer
            // Registered here and unregistered in onDestroy. With no signed-in user adapter stays
            // null, so onDestroy's ?. calls skip the cast of the null scrollObserver.
            adapter?.registerAdapterDataObserver(observer)
            adapter?.startListening()
            recyclerView.adapter = adapter
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(2131689479, menu)
        // Hides the menu item that would switch to the list already shown.
        if (supportActionBar?.title?.toString() == getString(2131952112)) {
            val item = menu.findItem(2131361891)
            item.isEnabled = false
            item.isVisible = false
        } else {
            val item = menu.findItem(2131361892)
            item.isEnabled = false
            item.isVisible = false
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter?.unregisterAdapterDataObserver(scrollObserver as RecyclerView.AdapterDataObserver)
        adapter?.stopListening()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == 2131361892) {
            // updateOptions swaps the query on the existing adapter, keeping its observer
            // registered.
            val query = ApiClient.getReference("memberRequests").child(groupId!!).orderByValue().equalTo(0.0)
            val usersReference = ApiClient.getReference("users")
            val options = FirebaseRecyclerOptions.Builder<User>()
                .setIndexedQuery(query, usersReference, User::class.java)
                .build()
            val currentAdapter = adapter
            if (currentAdapter != null) {
                currentAdapter.updateOptions(options)
                supportActionBar?.setTitle(2131952151)
                // onCreateOptionsMenu reads the title, so it is set before the menu is rebuilt.
                invalidateOptionsMenu()
            }
        } else if (item.itemId == 2131361891) {
            val query = ApiClient.getReference("memberRequests").child(groupId!!).orderByValue().startAt(1.0)
            val usersReference = ApiClient.getReference("users")
            val options = FirebaseRecyclerOptions.Builder<User>()
                .setIndexedQuery(query, usersReference, User::class.java)
                .build()
            val currentAdapter = adapter
            if (currentAdapter != null) {
                currentAdapter.updateOptions(options)
                supportActionBar?.setTitle(2131952112)
                invalidateOptionsMenu()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The banner is requested on every resume.
        AdManager.showBannerAd(findViewById<LinearLayout>(2131361991), this)
    }
}
