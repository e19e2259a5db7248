/*
 * Deletes a poll after confirmation by setting every node tied to it to null in one updateChildren
 * call on the database root. Which nodes are cleared depends on the poll type and on whether the
 * poll belongs to a group. A signed-in user is required.
 */
package com.app.pollscape.Fragments;

import android.content.DialogInterface;

import com.app.pollscape.Activities.PollStatusActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import db.FirebaseDatabaseHelper;
import db.ServerValues;

public final class DeletePollClickListener implements DialogInterface.OnClickListener {
  public final ConfirmPollDialogFragment fragment;
  public final String pollId;
  public final String pollType;
  public final String groupId;

  public DeletePollClickListener(
    ConfirmPollDialogFragment fragment,
    String pollId,
    String pollType,
    String groupId
  ) {
    this.fragment = fragment;
    this.pollId = pollId;
    this.pollType = pollType;
    this.groupId = groupId;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    FirebaseAuth auth = FirebaseAuth.getInstance();
    FirebaseDatabaseHelper database = FirebaseDatabaseHelper.getInstance();
    HashMap<String, Object> updates = new HashMap<>();
    updates.put("polls/" + pollId, null);
    // An IPC poll clears anonymousSubscribers and anonymousCreators instead of subscribers. For
    // example, a non-IPC poll p1 in group g1 clears polls/p1, subscribers/p1, groupPolls/g1/p1,
    // voteCount/p1 and subscriptions/<uid>/p1, and writes the group's pollsCount.
    if (pollType != null && pollType.equals("IPC")) {
      updates.put("anonymousSubscribers/" + pollId, null);
      updates.put("anonymousCreators/" + pollId, null);
    } else {
      updates.put("subscribers/" + pollId, null);
    }
    if (groupId != null) {
      updates.put("groupPolls/" + groupId + "/" + pollId, null);
      updates.put("groups/" + groupId + "/pollsCount", ServerValues.increment(-1L));
    }
    updates.put("voteCount/" + pollId, null);
    updates.put("subscriptions/" + auth.getCurrentUser().getUid() + "/" + pollId, null);
    database.getRoot().updateChildren(updates, null);
    FirebaseMessaging.c().l(pollId);
    // This compares classes exactly rather than using instanceof, so only a PollStatusActivity
    // host is finished.
    if (fragment.getActivity().getClass().equals(PollStatusActivity.class)) {
      fragment.getActivity().finish();
    }
  }
}
