package com.app.pollscape.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenMarketClickListener implements DialogInterface.OnClickListener {

  public final RateAppDialogFragment dialog;

  public OpenMarketClickListener(RateAppDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    this.dialog.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + this.dialog.getActivity().getPackageName())));
  }
}
