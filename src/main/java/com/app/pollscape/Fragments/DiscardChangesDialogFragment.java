/*
 * Asks the user to confirm leaving the current screen. Confirming finishes the hosting activity;
 * cancelling does nothing.
 */
package com.app.pollscape.Fragments;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.pollscape.R;

public class DiscardChangesDialogFragment extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold an int "mode". A value of 1 selects the present-mode message,
        // and any other value selects the present-profile message, including 0 when the key is
        // absent.
        int mode = getArguments().getInt("mode");
        String message = mode == 1 ? getString(R.string.present_mode_dialog) : getString(R.string.present_profile_dialog);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.a.d = message;
        builder.setNegativeButton(getString(R.string.cancel), new NoOpClickListener());
        builder.setPositiveButton(getString(R.string.exit_button_text), (dialog, which) -> getActivity().finish());
        return builder.a();
    }
}
