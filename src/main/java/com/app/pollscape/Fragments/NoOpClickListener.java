package com.app.pollscape.Fragments;

import android.content.DialogInterface;

/**
 * Leaves the dialog to close itself when the cancel button is clicked.
 * An OnClickListener that performs NO operation on clicking it.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

  /**
   * The empty body still lets the dialog close on the press.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do nothing (No operation)
  }
}
