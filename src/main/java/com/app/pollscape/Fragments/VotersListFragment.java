/*
 * Lists the subscribers of one poll as voter rows. onCreateView picks the poll id and a row limit
 * from the host activity. Then onActivityCreated, which the lifecycle runs afterwards, queries
 * subscribers/<pollId> up to that limit and binds each row by loading users/<uid> through
 * VoterDataListener. ScrollToNewItemObserver scrolls new rows into view, and onDestroy stops the
 * adapter.
 */
package com.app.pollscape.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.pollscape.R;
import com.app.pollscape.ViewHolders.VoterAdapterViewHolder;
import com.firebase.ui.database.FirebaseRecyclerAdapter;

import core.ApiClient;
import db.DatabaseQuery;
import db.FirebaseDatabaseHelper;
import options.RecyclerOptions;
import parsing.ClassParser;
import snapshots.SnapshotCollection;

public class VotersListFragment extends Fragment {
    public String pollId;
    /**
     * Row cap for the query: 3 inside PollStatusActivity and unbounded otherwise. It is set in
     * onCreateView before it is read.
     */
    public int queryLimit = 3;
    public FirebaseRecyclerAdapter<Object, VoterAdapterViewHolder> adapter;
    public ScrollToNewItemObserver scrollObserver;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DatabaseQuery query = ApiClient.reference("subscribers")
          .child(pollId).limit(queryLimit);
        RecyclerView recyclerView = getActivity().findViewById(R.id.voters_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        layoutManager.d1(true);
        layoutManager.e1(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        ClassParser parser = new ClassParser(Object.class);
        SnapshotCollection snapshots = new SnapshotCollection<>(query, parser);
        RecyclerOptions options = new RecyclerOptions(snapshots);
        adapter = new FirebaseRecyclerAdapter<Object, VoterAdapterViewHolder>(options) {
            @Override
            public void onBindViewHolder(@NonNull VoterAdapterViewHolder holder, int position, @NonNull Object subscription) {
                // The key of the entry at this position under subscribers/<pollId> is used as the
                // voter's uid. Each bind adds a listener on users/<uid> that fills the holder.
                String uid = this.f(position).getKey();
                FirebaseDatabaseHelper.getInstance().getRoot()
                  .child("users").child(uid)
                  .addListener(new VoterDataListener(VotersListFragment.this, holder, subscription));
            }

            @NonNull
            @Override
            public VoterAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                Context context = parent.getContext();
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.row_voter, parent, false);
                return new VoterAdapterViewHolder(view);
            }
        };
        // Registered before setAdapter and startListening, so the first inserted rows already
        // trigger a scroll.
        scrollObserver = new ScrollToNewItemObserver(recyclerView);
        adapter.registerAdapterDataObserver(scrollObserver);
        recyclerView.setAdapter(adapter);
        adapter.startListening();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A deep-link URI supplies the id as its last path segment, for example .../poll/abc gives
        // abc. Without a URI, the pollId extra is used.
        if (getActivity().getIntent().getData() != null) {
            Uri data = getActivity().getIntent().getData();
            if (data != null) {
                pollId = data.getLastPathSegment();
            }
        } else if (getActivity().getIntent().getExtras() != null) {
            pollId = getActivity().getIntent().getExtras().getString("pollId");
        } else {
            pollId = "a";
        }
        // The host is matched by simple class name, so any activity named PollStatusActivity gets
        // the limit of 3.
        if (getActivity().getClass().getSimpleName().equals("PollStatusActivity")) {
            queryLimit = 3;
        } else {
            queryLimit = Integer.MAX_VALUE;
        }
        return inflater.inflate(R.layout.fragment_voters_list, container, false);
    }

    @Override
    public void onDestroy() {
        // adapter and scrollObserver are set only in onActivityCreated, so this assumes that
        // method ran. Stopping the adapter ends its listening for database changes.
        super.onDestroy();
        adapter.stopListening();
        adapter.unregisterAdapterDataObserver(scrollObserver);
    }
}
