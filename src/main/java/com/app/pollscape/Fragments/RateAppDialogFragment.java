/*
 * Builds the rate-the-app dialog from a dialog_message view holding the rate message. The exit
 * button is wired to DialogActionListener with argument 0, and the rate button to
 * OpenMarketClickListener, which opens this app's store page.
 */
package com.app.pollscape.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.pollscape.R;

public class RateAppDialogFragment extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertController.AlertParams params = builder.a;
        params.d = getString(R.string.rate_the_app_title);
        View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_message, null);
        ((TextView)(layout.findViewById(R.id.message))).setText(getString(R.string.rate_the_app_message));
        params.o = layout;
        builder.setNegativeButton(getString(R.string.exit_button_text), new DialogActionListener(this, 0));
        builder.setPositiveButton(getString(R.string.rate_the_app_ok), new OpenMarketClickListener(this));
        return builder.a();
    }
}
