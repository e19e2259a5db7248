/*
 * Builds a two-button alert whose title and message come from the time_left string resources, with
 * the message on an inflated text view. Cancel gets a CancelClickListener, and Okay gets an
 * EndTimeClickListener bound to this fragment, so that listener can reach the fragment when the
 * user confirms.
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

public class EndPollDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = getString(R.string.time_left);
        AlertController.AlertParams params = builder.a;
        params.d = title;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_alert_dialog,null);
        TextView message = view.findViewById(R.id.dialogText);
        message.setText(getString(R.string.time_left_message));
        params.o = view;
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener());
        // Unlike the cancel listener, the confirm listener receives this fragment.
        builder.setPositiveButton(getString(R.string.okay), new EndTimeClickListener(this));
        return builder.a();
    }
}
