/*
 * Turns a group record read from the database into screen state on GroupPollsActivity. A found
 * group is stored in activity.group and titles the action bar. It also starts a read of the
 * creator's user record for the subtitle, and attaches a GroupPollsDataListener to the current
 * user's groupMembers entry. A missing group shows a dialog that cannot be dismissed except
 * through its button. Both onCancelled methods are empty, so a failed read changes nothing on
 * screen.
 */
package com.app.pollscape.Activities;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import com.app.pollscape.Fragments.ConfirmDialogFragment;
import com.app.pollscape.Model.Group;
import com.app.pollscape.Model.User;
import com.app.pollscape.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import database.DataListener;
import database.DataSnapshot;
import database.DatabaseError;
import database.DatabaseReference;
import database.FirebaseDatabaseHelper;
import dbutil.DatabasePaths;

import java.util.Objects;

public final class GroupDataListener implements DataListener {

    public final GroupPollsActivity activity;

    public GroupDataListener(final GroupPollsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataChanged(DataSnapshot snapshot) {
        // activity.group is assigned even when the mapping yields null, so a missing group also
        // clears any group an earlier call stored there.
        activity.group = snapshot.getValue(Group.class);
        if (activity.group != null) {

            ActionBar actionBar = activity.getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.setTitle(activity.group.getName());
            DatabaseReference dbUsers = FirebaseDatabaseHelper.getInstance().getReference().child("users");
            DatabaseReference dbCreatedBy = dbUsers.child(activity.group.getCreatedBy());
            dbCreatedBy.addValueListener(new DataListener() {
                @Override
                public final void onDataChanged(DataSnapshot snapshot) {
                    User user = snapshot.getValue(User.class);
                    // The subtitle is set only when the record maps to a User that has a name;
                    // otherwise the action bar keeps just the title.
                    if (user != null && user.getUserName() != null) {
                        activity.getSupportActionBar().setSubtitle(activity.getString(R.string.created_by) + ": " + user.getUserName());
                    }

                }

                @Override
                public final void onCancelled(DatabaseError databaseError) {
                }
            });
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            String userId = user.getUid();
            // The path is groupMembers/<activity.groupId>/<uid>, built from the id the activity
            // holds rather than from the loaded group, and the same uid is handed to
            // GroupPollsDataListener.
            DatabaseReference databaseRef = DatabasePaths.reference("groupMembers")
                    .child(activity.groupId)
                    .child(userId);
            databaseRef.addValueListener(new GroupPollsDataListener(activity, userId));
        } else {
            ConfirmDialogFragment confirmDialogFragment =
                    new ConfirmDialogFragment();
            Bundle bundle = new Bundle();
            // The dialog reads its request code, message, button label and cancellable flag from
            // these arguments; setCancelable(false) below also stops back presses and outside
            // touches from dismissing it.
            bundle.putInt("requestCode", 508);
            bundle.putCharSequence("message", activity.getString(R.string.group_not_found));
            bundle.putString("positiveAction", activity.getString(R.string.ok));
            bundle.putBoolean("cancellable", false);
            confirmDialogFragment.setArguments(bundle);
            confirmDialogFragment.setCancelable(false);

            // Any exception from show(), such as one raised after the activity's state has been
            // saved, is dropped and no dialog appears.
            try {
                confirmDialogFragment.show(activity.getSupportFragmentManager(), "group_not_found_info");
            } catch (Exception e) {
            }
        }

    }

    @Override
    public final void onCancelled(DatabaseError databaseError) {
    }

}
