/*
 * Handles the negative button of a ConfirmDialogFragment. When the fragment's arguments enable the
 * do-not-show-again checkbox, it stores the inverse of the checkbox in those same arguments as
 * "showAgain". It then hands the arguments to the fragment's listener through onDialogCancel.
 */
package com.app.pollscape.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.CheckBox;

public final class ConfirmDialogCancelListener implements DialogInterface.OnClickListener {
        public final ConfirmDialogFragment fragment;
        public final CheckBox checkBox;

        public ConfirmDialogCancelListener(ConfirmDialogFragment fragment, CheckBox checkBox) {
            this.fragment = fragment;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            Bundle args = fragment.getArguments();
            if (fragment.getArguments() != null && fragment.getArguments().getBoolean("doNotShowAgainCheckBox")) {
                boolean isChecked = checkBox.isChecked();
                args.putBoolean("showAgain", !isChecked);
            }
            fragment.listener.onDialogCancel(args);
        }
    }
