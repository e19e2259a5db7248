/*
 * Dialog button listener whose click does nothing; the unsubscribe dialog uses it for cancel.
 */
package com.app.pollscape.Fragments;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Do nothing
  }
}
