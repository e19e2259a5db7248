/*
 * Lists the groups the signed-in user is subscribed to, handles the screen's navigation and ads,
 * and acts on the answers from its confirmation dialogs. The list is built only when a user is
 * signed in at onCreate. Each bound row shows the group's name and member count, gets a click
 * listener, and starts a one-time read of the user's membership in that group. onDialogPositive
 * branches on a request code: 504 deletes a group together with its subscription, 506 renames a
 * group, and 505 leaves a group by marking the subscription false. onStart and onDestroy start and
 * stop the adapter's listening.
 */
package com.app.pollscape.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import clicks.ViewClickListener;
import holders.GroupViewHolder;
import navigation.NavItemSelectedListener;
import tasks.GroupDeletedListener;
import app.util.AdManager;
import app.util.SubscriptionTagSender;

import com.app.pollscape.Fragments.ConfirmDialogFragment;
import com.app.pollscape.Model.Group;
import com.app.pollscape.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;
import java.util.Map;

public class GroupsActivity extends AppCompatActivity implements ConfirmDialogFragment.ConfirmListener {
    /**
     * Stays null when no user was signed in at onCreate; onStart checks for this, and onDestroy
     * relies on its catch block.
     */
    public FirebaseRecyclerAdapter<Group, GroupViewHolder> adapter;
    public BottomNavigationView bottomNav;
    /**
     * Registered on the adapter so that newly inserted group rows are scrolled into view; it is
     * unregistered in onDestroy.
     */
    public ScrollOnInsertObserver scrollObserver;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.drawer_groups));
        setSupportActionBar(toolbar);

        bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.setOnApplyWindowInsetsListener(null);
        bottomNav.setOnItemSelectedListener(new NavItemSelectedListener(this, 3));

        ExtendedFloatingActionButton fab = findViewById(R.id.fab);
        TooltipCompat.setTooltipText(fab, getString(R.string.new_group));
        fab.setOnClickListener(new ViewClickListener(this, 1));

        // With no signed-in user, no list, adapter or observer is created.
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Group entries are looked up by the keys under the user's subscriptions
            Query pollsRef = FirebaseDatabase.getInstance().getReference().child("groupSubscriptions/" + FirebaseAuth.getInstance().getCurrentUser().getUid()).orderByValue().equalTo(true);
            DatabaseReference groupsRef = FirebaseDatabase.getInstance().getReference("groups/");
            LinearLayoutManager lm = new LinearLayoutManager(LinearLayoutManager.VERTICAL);
            lm.d1(true);
            lm.e1(true);
            RecyclerView recyclerView = findViewById(R.id.listview);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(lm);
            C4.k_2 snapshotParser = new C4.k_2(Group.class);
            P1.b snapshots = new P1.b<>(pollsRef, groupsRef, snapshotParser);
            K2.m_2 options = new K2.m_2(snapshots);
            adapter = new GroupsAdapter(options) {
                @Override
                public final GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
                    View view = mInflater.inflate(R.layout.groups, parent, false);
                    return new GroupViewHolder(view);
                }

                @Override
                public final void onBindViewHolder(GroupViewHolder holder, int position, Group group) {
                    // Rows are bound only while an adapter exists, and an adapter exists only if a
                    // user was signed in at onCreate.
                    final String currentUserId = FirebaseAuth.getInstance().getCurrentUser().getUid();
                    final String groupId = f(position).o();
                    // A row with no group key gets no text, listener or membership read.
                    if (groupId != null) {
                        final String name = group.getName();
                        holder.groupName.setText(name);
                        // The count is appended directly after the label text, with nothing added
                        // between them.
                        final String members = getString(R.string.members) + group.getMembersCount();
                        holder.memberCount.setText(members);

                        // The adapter itself is passed here; its groupsActivity field gives the
                        // listener a way back to this screen.
                        View.OnClickListener onClickListener = new GroupNavClickListener(this, groupId, 0);
                        holder.actionView.setOnClickListener(onClickListener);

                        // Reads the current user's entry at groupMembers/<groupId>/<uid> once.
                        // GroupMembershipListener receives the holder, both ids and the group, and
                        // works with the result after the row has been bound.
                        FirebaseDatabase.getInstance().getReference().child("groupMembers")
                                .child(groupId)
                                .child(currentUserId)
                                .addListenerForSingleValueEvent(new GroupMembershipListener(this, holder, groupId, currentUserId, group));
                    }

                }
            };
            // The observer is registered before listening starts, so rows inserted by the first
            // load are observed as well.
            scrollObserver = new ScrollOnInsertObserver(recyclerView);
            adapter.registerAdapterDataObserver(scrollObserver);
            adapter.startListening();
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // If adapter was never created, the call throws NullPointerException, and the catch keeps
        // onDestroy from failing.
        try {
            adapter.stopListening();
            adapter.unregisterAdapterDataObserver(scrollObserver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-selects the groups item whenever this screen resumes, so the bar matches this screen
        // after returning from another one.
        bottomNav.setSelectedItemId(R.id.navigation_groups);
        LinearLayout container = findViewById(R.id.ad_view_container);
        AdManager.showBannerAd(container, this);

    }

    @Override
    public final void onStart() {
        super.onStart();
        // adapter is null when no user was signed in at onCreate.
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public final void onDialogCancel(final Bundle args) {
    }

    @Override
    public final void onDialogPositive(final Bundle args) {
        // The request code tells which confirmation dialog answered; the other values in args are
        // read only within the matching branch.
        final int requestCode = args.getInt("requestCode");
        if (requestCode == 504) {
            final String groupId = args.getString("groupId");
            final String uid = args.getString("currentUserId");

            // Both paths go into one updateChildren call, so the group entry and the user's
            // subscription are removed together; a null value deletes its path.
            final Map<String, Object> deleteMap = new HashMap<>();
            deleteMap.put("groups/"+groupId, null);
            deleteMap.put("groupSubscriptions/"+uid+"/"+groupId, null);

            FirebaseDatabase.getInstance().getReference().updateChildren(deleteMap)
                    .addOnCompleteListener(new GroupDeletedListener(GroupsActivity.this, groupId, uid));
        } else if(requestCode == 506) {
            final String groupId = args.getString("groupId");
            final String groupName = args.getString("inputText");
            // Nothing is written if either the group key or the entered name is missing.
            if(groupId != null && groupName != null) {
                FirebaseDatabase.getInstance().getReference().child("groups").child(groupId).child("name").setValue(groupName);
            }
        } else if(requestCode == 505) {
            final String groupId = args.getString("groupId");
            final String uid = args.getString("currentUserId");
            if(groupId != null && uid != null) {
                FirebaseMessaging.c().i("group_exit_success_"+groupId);
                final DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference();
                dbRef.child("groupPolls").child(groupId).addListenerForSingleValueEvent(new SubscriptionTagSender(uid, dbRef));
                // The subscription is set to false rather than deleted, which is enough to remove
                // the group from the equalTo(true) list query.
                FirebaseDatabase.getInstance().getReference().child("groupSubscriptions")
                        .child(uid)
                        .child(groupId)
                        .setValue(false)
                        .addOnCompleteListener(new GroupTopicCleanupCallback(groupId, uid));
            }
        }
    }

    /**
     * The groups list adapter; the card listeners reach this screen through it.
     */
    public abstract class GroupsAdapter extends FirebaseRecyclerAdapter<Group, GroupViewHolder> {
        public final GroupsActivity groupsActivity = GroupsActivity.this;

        GroupsAdapter(K2.m_2<Group> options) {
            super(options);
        }
    }

    /**
     * Every id in itemList is both disabled and hidden. Menu.findItem returns null for an id that
     * is not in the menu, so each id must be one of the popup's items.
     */
    public static void hideMenuItems(GroupsActivity activity, PopupMenu popup, int[] itemList) {
        for (int item : itemList) {
            popup.getMenu().findItem(item).setEnabled(false);
            popup.getMenu().findItem(item).setVisible(false);
        }
    }
}
