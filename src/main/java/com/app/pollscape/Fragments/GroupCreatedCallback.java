/*
 * Completion step of group creation, run by the updateChildren call in CreateGroupClickListener. A
 * failure shows a short toast and stops. A success passes four group-scoped names to
 * FirebaseMessaging, then opens a bottom sheet whose option buttons get listeners carrying the new
 * group and its id.
 */
package com.app.pollscape.Fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.app.pollscape.Model.Group;
import com.app.pollscape.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import db.DbError;
import db.DbReference;

/**
 * Runs after the create-group update completes. Once it succeeded, it handles group-specific topic
 * names, then shows the share sheet.
 */
public final class GroupCreatedCallback implements DbReference.CompletionListener {

  public final String groupId;
  public final FirebaseUser user;
  public final LayoutInflater inflater;
  public final androidx.fragment.app.FragmentActivity activity;
  public final Group group;

  public GroupCreatedCallback(
      String groupId,
      FirebaseUser user,
      LayoutInflater inflater,
      androidx.fragment.app.FragmentActivity activity,
      Group group
  ) {
    this.groupId = groupId;
    this.user = user;
    this.inflater = inflater;
    this.activity = activity;
    this.group = group;
  }

  @Override
  public void onComplete(DbError databaseError) {
    // A failed update created no group: nothing to subscribe to or share.
    if (databaseError != null) {
      if (activity != null) {
        Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
      }
      return;
    }
    // For example, groupId k9 and uid u1 give group_polls_k9, incoming_group_request_k9,
    // admin_status_k9_u1 and removed_from_group_k9_u1.
    String topic = "group_polls_" + groupId;
    try {
      FirebaseMessaging.c().i(topic);
      FirebaseMessaging.c().i("incoming_group_request_" + groupId);
      // The last two names also append user.getUid() after an underscore.
      FirebaseMessaging.c().i("admin_status_" + groupId + "_" + user.getUid());
      FirebaseMessaging.c().i("removed_from_group_" + groupId + "_" + user.getUid());
    } catch (Exception ignored) {
    }

    BottomSheetDialog bottomSheetDialog;

    // The view is inflated with no parent because the sheet's setContentView attaches it.
    View groupOptionsView = inflater.inflate(R.layout.group_options, null);

    // A null activity skips the sheet entirely, but the FirebaseMessaging calls above have still
    // run.
    if (activity != null) {
      try {
        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(groupOptionsView);
        bottomSheetDialog.show();

        // The buttons are looked up on the sheet after setContentView. Each one is wired only if
        // group_options contains its id: option 1 gets a PollMenuClickListener built with 1, and
        // options 2 and 3 get the two group-link share listeners.
        Button groupOption1 = bottomSheetDialog.findViewById(R.id.group_option_1);
        Button groupOption2 = bottomSheetDialog.findViewById(R.id.group_option_2);
        Button groupOption3 = bottomSheetDialog.findViewById(R.id.group_option_3);
        if (groupOption1 != null) {
          groupOption1.setOnClickListener(new PollMenuClickListener(1, groupId, bottomSheetDialog,
            activity, group));
        }
        if (groupOption2 != null) {
          groupOption2.setOnClickListener(new ShareGroupOnFacebookListener(bottomSheetDialog,
            activity, group, groupId));
        }
        if (groupOption3 != null) {
          groupOption3.setOnClickListener(
            new ShareGroupOnMessengerListener(bottomSheetDialog,
              activity, group, groupId));
        }
      } catch (Exception ignored) {
      }
    }
  }
}
