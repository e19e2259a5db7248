package com.app.pollscape.Fragments;

import android.content.DialogInterface;

/**
 * Leaves the dialog to close itself when the cancel button is clicked.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do nothing
  }
}
