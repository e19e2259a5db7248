/*
 * Handles the OK button of the create-group dialog. It checks the typed name and the signed-in
 * user. If either check fails, it shows an error dialog. Otherwise it writes the new group to the
 * database in one call and hands the outcome to GroupCreatedCallback, which continues with the
 * inflater and activity held here.
 */
package com.app.pollscape.Fragments;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.app.pollscape.Model.Group;
import com.app.pollscape.R;
import com.google.firebase.auth.FirebaseUser;

import java.util.HashMap;

import db.DbReference;
import db.FirebaseDatabaseHelper;

public final class CreateGroupClickListener implements DialogInterface.OnClickListener {

  public final CreateGroupDialogFragment fragment;
  public final EditText nameInput;
  public final FirebaseUser user;
  public final LayoutInflater inflater;
  public final androidx.fragment.app.FragmentActivity activity;

  public CreateGroupClickListener(
      CreateGroupDialogFragment fragment,
      EditText nameInput,
      FirebaseUser user,
      LayoutInflater inflater,
      androidx.fragment.app.FragmentActivity activity) {
    this.fragment = fragment;
    this.nameInput = nameInput;
    this.user = user;
    this.inflater = inflater;
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // A name that is blank after trimming is rejected, so "   " counts as empty, and so is a null
    // user, because every path below needs the uid.
    if (nameInput.getText() == null || nameInput.getText().toString().trim().equals("")
        || user == null) {
      try {
        ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
            null,
            fragment.getString(R.string.group_name_cannot_be_empty)
        );
        errorDialogFragment.show(fragment.getFragmentManager(), "group_name_cannot_be_empty");
      } catch (Exception ignored) {
      }
    } else {
      Group group = new Group(nameInput.getText().toString().trim(), user.getUid());

      DbReference rootRef = FirebaseDatabaseHelper.getInstance().getRoot();
      // The single key from push() names the group in all three paths. For example, key k9 and uid
      // u1 write groups/k9, groupSubscriptions/u1/k9 = true and groupMembers/k9/u1 = true in one
      // updateChildren call.
      String groupId = rootRef.push().getKey();

      HashMap<String, Object> multiPathUpdates = new HashMap<>();
      multiPathUpdates.put("groups/" + groupId, group);
      multiPathUpdates.put("groupSubscriptions/" + user.getUid() +
          "/" + groupId, true);
      multiPathUpdates.put("groupMembers/" + groupId + "/" +
          user.getUid(), true);

      rootRef.updateChildren(multiPathUpdates,
          new GroupCreatedCallback(groupId, user, inflater, activity, group));
    }
  }
}
