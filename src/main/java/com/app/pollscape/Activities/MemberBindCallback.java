package com.app.pollscape.Activities;

import android.view.View;
import android.widget.PopupMenu;

import com.app.pollscape.Model.User;
import com.app.pollscape.R;
import com.squareup.picasso.Picasso;

import viewholders.MemberViewHolder;
import z4.DataSnapshot;
import z4.DatabaseError;
import z4.ValueEventListener;

/**
 * Fills one member row from users/<userId>: photo, name, the admin label and, for an admin viewer, the row's menu.
 */
public final class MemberBindCallback implements ValueEventListener, View.OnClickListener {
    public final GroupMembersActivity.MembersAdapter parent;
    public final MemberViewHolder holder;
    public final Boolean admin;
    public final String userId;
    public User user;

    public MemberBindCallback(GroupMembersActivity.MembersAdapter parent, MemberViewHolder holder, Boolean admin, String userId) {
        this.parent = parent;
        this.holder = holder;
        this.admin = admin;
        this.userId = userId;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        user = dataSnapshot.getValue(User.class);
        // A member without a user record keeps an empty row with no menu.
        if (user == null) {
            return;
        }
        holder.name.setText(user.getUserName());
        if (user.getPhotoUrl() != null) {
            Picasso.get().load(user.getPhotoUrl()).transform(new CircleCropTransformation()).into(holder.photo);
        }
        holder.adminLabel.setVisibility(Boolean.TRUE.equals(admin) ? View.VISIBLE : View.GONE);
        boolean viewerAdmin = Boolean.TRUE.equals(parent.observer.viewerAdmin);
        holder.menuButton.setVisibility(viewerAdmin ? View.VISIBLE : View.GONE);
        if (viewerAdmin) holder.menuButton.setOnClickListener(this);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(view.getContext(), view);
        popup.inflate(R.menu.menu_group_member);
        // The admin-mode item writes false (a plain member) and the remove-admin-mode item true
        // (an admin), so each row offers only the one that changes the member's state.
        int unchanged = Boolean.TRUE.equals(admin) ? R.id.group_member_remove_admin_mode_menu_item : R.id.group_member_admin_mode_menu_item;
        popup.getMenu().findItem(unchanged).setVisible(false);
        popup.setOnMenuItemClickListener(new MemberMenuListener(this, userId, user));
        popup.show();
    }
}
