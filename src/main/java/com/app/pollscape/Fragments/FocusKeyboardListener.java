/*
 * On any focus change of the watched view, whether it gains or loses focus, posts a call to the
 * ConfirmDialogFragment to show the keyboard for the edit text.
 */
package com.app.pollscape.Fragments;

import android.view.View;
import android.widget.EditText;

public final class FocusKeyboardListener implements View.OnFocusChangeListener {
    public final ConfirmDialogFragment fragment;
    public final EditText editText;

    public FocusKeyboardListener(ConfirmDialogFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        editText.post(() -> fragment.showKeyboard(editText));
    }
}
