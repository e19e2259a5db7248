/*
 * Lists a group's members in a RecyclerView and lets a confirm dialog remove one. onCreate reads
 * the group id, then reads the signed-in viewer's own entry under groupMembers. Only when that
 * read returns does it build an ordered members query, a FirebaseRecyclerAdapter over it and an
 * insert observer, and start listening. A positive confirm with request code 500 removes a member
 * in one multi-path update. onDestroy undoes the registration and stops the adapter.
 */
package com.app.pollscape.Activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.Fragments.ConfirmDialogFragment;
import com.app.pollscape.R;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;
import java.util.Map;

import helpers.ApiClient;
import app.util.AdManager;
import viewholders.MemberViewHolder;

public class GroupMembersActivity extends AppCompatActivity implements ConfirmDialogFragment.ConfirmListener {
    public FirebaseRecyclerAdapter<Boolean, MemberViewHolder> adapter;
    public String groupId;
    public MembersInsertObserver observer;

    @Override
    public void onDialogCancel(Bundle bundle) {
    }

    @Override
    public void onDialogPositive(Bundle bundle) {
        // Only request code 500 is handled; any other code returns without writing anything.
        if (bundle.getInt("requestCode") != 500) {
            return;
        }
        String userId = bundle.getString("userId");
        // One updateChildren call applies all three paths together. It deletes the member entry
        // with null, sets the member's request entry to 0, and lowers membersCount on the server
        // with ServerValue.increment(-1), so a concurrent count change is not overwritten.
        Map map = new HashMap();
        map.put("groupMembers/" + this.groupId + "/" + userId, null);
        map.put("memberRequests/" + this.groupId + "/" + userId, 0);
        map.put("groups/" + this.groupId + "/membersCount", ServerValue.increment(-1L));
        // A null completion listener means a failed update is not reported here.
        FirebaseDatabase.getInstance().getReference().updateChildren(map, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        getSupportActionBar().setTitle(getString(R.string.group_members_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // groupId is set only when extras exist. A missing id shows a toast and finishes before
        // any read starts.
        if (getIntent().getExtras() != null && (groupId = getIntent().getExtras().getString("groupId")) == null) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // With no signed-in user, nothing is read and the list stays empty.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
            ApiClient.reference("groupMembers").child(groupId).child(currentUser.getUid()).b(new MembersListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // This stays null when the viewer has no boolean entry in this group, and the
                    // adapter receives it as it is.
                    viewerAdmin = dataSnapshot.getValue(Boolean.class);
                    DatabaseReference membersRef = ApiClient.reference("groupMembers");
                    Query groupQuery = membersRef.child(groupId);
                    // Builds an ordered copy of the group's members query
                    M4.q_2 index = M4.q_2.b_3;
                    J4.i_2 params = groupQuery.c.a();
                    // The index is set on the params before Query.m checks them and before the new
                    // Query is built from groupQuery's repo and path.
                    params.g = index;
                    Query.m(params);
                    E4.k_2 path = groupQuery.b_3;
                    E4.r_2 repo = groupQuery.a;
                    Query query = new Query(repo, path, params, true);
                    RecyclerView recyclerView = findViewById(R.id.members_recycler_view);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
                    // setHasFixedSize tells the RecyclerView that adapter changes do not change
                    // its own size, so an insert does not force a full layout of the parent.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    C4.k_2 parser = new C4.k_2(Boolean.class);
                    P1.a_2 snapshots = new P1.a_2<>(query, parser);
                    K2.m_2 options = new K2.m_2(snapshots);
                    // The adapter is given this listener, so rows can read viewerAdmin and the
                    // activity through its observer field.
                    FirebaseRecyclerAdapter firebaseRecyclerAdapter = new MembersAdapter(options, this) {
                        @Override
                        protected void onBindViewHolder(MemberViewHolder memberViewHolder, int position, Boolean bool) {
                            // The row's key under the group is the member's user id. The user node
                            // is read asynchronously, and the callback receives the holder, the
                            // row's Boolean value and that id.
                            String userId = getRef(position).getKey();
                            FirebaseDatabase.getInstance().getReference().child("users").child(userId).b(new MemberBindCallback(this, memberViewHolder, bool, userId));
                        }

                        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
                        public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                            // attachToRoot is false because the RecyclerView adds the row view
                            // itself.
                            return new MemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_member, parent, false));
                        }
                    };
                    // adapter and observer are kept in fields so onDestroy can undo them. Both
                    // stay null until the viewer read returns, which is why onDestroy checks
                    // adapter first.
                    adapter = firebaseRecyclerAdapter;
                    MembersInsertObserver membersInsertObserver = new MembersInsertObserver(recyclerView);
                    observer = membersInsertObserver;
                    firebaseRecyclerAdapter.registerAdapterDataObserver(membersInsertObserver);
                    // startListening starts delivering query events. Without it, no rows ever
                    // reach the list.
                    adapter.startListening();
                    recyclerView.setAdapter(adapter);
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            });
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adapter is still null if no user is signed in or if the screen closes before the
        // viewer's read returns.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(observer);
            adapter.stopListening();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is requested again on every resume, not once in onCreate.
        AdManager.showBannerAd(findViewById(R.id.ad_view_container), this);
    }

    /**
     * Reads the viewer's own membership, then builds the members list.
     */
    public abstract class MembersListener implements ValueEventListener {
        public final GroupMembersActivity activity = GroupMembersActivity.this;
        // The viewer's own admin flag: only admins get the rows' menu.
        public Boolean viewerAdmin;
    }

    /**
     * The members list adapter; a row's menu reaches this screen through observer.activity.
     */
    public abstract static class MembersAdapter extends FirebaseRecyclerAdapter<Boolean, MemberViewHolder> {
        /**
         * The listener that built the adapter, giving rows access to the viewer's admin flag.
         */
        public final MembersListener observer;

        MembersAdapter(K2.m_2<Boolean> options, MembersListener observer) {
            super(options);
            this.observer = observer;
        }
    }
}
