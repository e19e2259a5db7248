// Stand-in for FirebaseUI's FirebaseRecyclerAdapter: shows a live list (field j) in a RecyclerView while listening.
// Rows are bound through onBindViewHolder(holder, position, model) or its obfuscated name g; loads are reported
// through onDataChanged or its obfuscated name e; f(position) = getRef(position).
package com.firebase.ui.database;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;

import P1.a_2;
import z4.g_2;

public abstract class FirebaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public a_2<T> j;

    public FirebaseRecyclerAdapter(K2.m_2<T> options) {
        j = options.snapshots;
    }

    public void startListening() {
        j.listen(this);
    }

    public void stopListening() {
        j.unlisten(this);
        notifyDataSetChanged();
    }

    public void updateOptions(K2.m_2<T> options) {
        boolean listening = j.isListening(this);
        if (listening) stopListening();
        j = options.snapshots;
        if (listening) startListening();
    }

    public g_2 f(int position) {
        return j.ref(position);
    }

    public DatabaseReference getRef(int position) {
        return j.ref(position);
    }

    @Override
    public int getItemCount() {
        return j.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, j.get(position));
    }

    protected void onBindViewHolder(VH holder, int position, T model) {
        g(holder, position, model);
    }

    protected void g(VH holder, int position, T model) {
    }

    public void onDataChanged() {
        e();
    }

    public void e() {
    }
}
