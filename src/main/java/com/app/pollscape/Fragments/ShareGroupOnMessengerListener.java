package com.app.pollscape.Fragments;

import android.view.View;

import com.app.pollscape.Model.Group;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.util.ShareHelper;

/**
 * Closes the sheet, then shares the group link. It differs from ShareGroupOnFacebookListener only
 * in the flag pair, which is false, true here.
 */
public final class ShareGroupOnMessengerListener implements android.view.View.OnClickListener {
  public final BottomSheetDialog dialog;
  public final androidx.fragment.app.FragmentActivity activity;
  public final Group group;
  public final String groupId;

  public ShareGroupOnMessengerListener(
    BottomSheetDialog dialog,
    androidx.fragment.app.FragmentActivity activity,
    Group group,
    String groupId
  ) {
    this.dialog = dialog;
    this.activity = activity;
    this.group = group;
    this.groupId = groupId;
  }

  @Override
  public void onClick(View v) {
    dialog.dismiss();
    ShareHelper.shareGroupLink(activity, group.getName(), groupId, false, true);
  }
}
