/*
 * On each focus change of the name field, gained or lost, posts a PostRunnable built with 1, the
 * dialog fragment and the field, which runs later on the field's UI thread.
 */
package com.app.pollscape.Fragments;

import android.view.View;
import android.widget.EditText;

import tasks.PostRunnable;

public final class FocusShowKeyboardListener implements View.OnFocusChangeListener {
  public final CreateGroupDialogFragment fragment;
  public final EditText editText;

  public FocusShowKeyboardListener(
    CreateGroupDialogFragment fragment, EditText editText) {
    this.fragment = fragment;
    this.editText = editText;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    editText.post(new PostRunnable(1, fragment, editText));
  }
}
