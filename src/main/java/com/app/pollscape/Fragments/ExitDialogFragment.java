/*
 * Shows an alert with the exit_dialog_text message and a single OK button that finishes the
 * hosting activity; there is no cancel button.
 */
package com.app.pollscape.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.pollscape.R;

public class ExitDialogFragment extends DialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_alert_dialog, null);
        TextView message = view.findViewById(R.id.dialogText);
        message.setText(getString(R.string.exit_dialog_text));
        // No title is set on this dialog, so the message gets top padding of alert_dialog_padding,
        // truncated from the float dimension to whole pixels.
        message.setPadding(0,(int)getResources().getDimension(R.dimen.alert_dialog_padding),0,0);
        builder.a.o = view;
        builder.setPositiveButton(getString(R.string.ok), (dialog, id) -> getActivity().finish());
        return builder.a();
    }
}
