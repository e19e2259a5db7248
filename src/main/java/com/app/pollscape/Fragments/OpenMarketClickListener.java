package com.app.pollscape.Fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OpenMarketClickListener implements DialogInterface.OnClickListener {

  public final RateAppDialogFragment fragment;

  public OpenMarketClickListener(RateAppDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    fragment.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=" + fragment.getActivity().getPackageName())));
  }
}
