/*
 * Builds a delete confirmation alert for one poll. newInstance packs the poll key, type and group
 * id into the argument bundle, and onCreateDialog reads them back to give to the
 * DeletePollClickListener on the positive button. The negative button gets a CancelClickListener.
 * The message is set on a text view inflated from a layout, not passed as a plain string.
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

public class ConfirmPollDialogFragment extends DialogFragment {

    /**
     * Create instances through this factory, because onCreateDialog calls getArguments() without a
     * null check and needs all three keys present.
     */
    public static ConfirmPollDialogFragment newInstance(String pollKey, String type, String groupId) {
        ConfirmPollDialogFragment frag = new ConfirmPollDialogFragment();
        Bundle args = new Bundle();
        args.putString("pollKey", pollKey);
        args.putString("type", type);
        args.putString("groupId", groupId);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        String pollId = getArguments().getString("pollKey");
        String type = getArguments().getString("type");
        String groupId = getArguments().getString("groupId");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String title = getString(R.string.confirm_delete);
        AlertController.AlertParams params = builder.a;
        params.d = title;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.textview_alert_dialog, null);
        TextView message = view.findViewById(R.id.dialogText);
        message.setText(getString(R.string.delete_poll_message));
        params.o = view;
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener());
        builder.setPositiveButton(getString(R.string.delete), new DeletePollClickListener(this, pollId, type, groupId));
        return builder.a();
    }
}
