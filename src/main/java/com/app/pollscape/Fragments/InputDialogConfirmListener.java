/*
 * Handles the positive button of a ConfirmDialogFragment. It copies the edit text and the checkbox
 * state into the fragment's own argument bundle, then passes that bundle to the listener's
 * onDialogPositive.
 */
package com.app.pollscape.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

public final class InputDialogConfirmListener implements DialogInterface.OnClickListener {
    public final ConfirmDialogFragment fragment;
    public final EditText editText;
    public final CheckBox checkBox;

    public InputDialogConfirmListener(ConfirmDialogFragment fragment, EditText editText, CheckBox checkBox) {
        this.fragment = fragment;
        this.editText = editText;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle args = fragment.getArguments();
        // The text is written back only when the arguments already hold a non-null "inputText", so
        // a dialog created without that key reports no input text.
        if (fragment.getArguments() != null && fragment.getArguments().getString("inputText") != null) {
            String text = editText.getText().toString();
            args.putString("inputText", text);
        }
        if (fragment.getArguments() != null && fragment.getArguments().getBoolean("doNotShowAgainCheckBox")) {
            boolean isChecked = checkBox.isChecked();
            args.putBoolean("showAgain", !isChecked);
        }
        fragment.listener.onDialogPositive(args);
    }
}
