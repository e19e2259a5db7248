/*
 * Confirms unsubscribing from one poll. newInstance puts the poll key in the fragment arguments,
 * and onCreateDialog reads it back to build a yes/cancel dialog. Yes sets the user's subscriptions
 * entry for that key to null, finishes a PollStatusActivity host and passes the key to
 * FirebaseMessaging. Cancel does nothing beyond the dialog closing.
 */
package com.app.pollscape.Fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.pollscape.Activities.PollStatusActivity;
import com.app.pollscape.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

import core.ApiClient;

public class UnsubscribeDialogFragment extends DialogFragment {
    /**
     * Fragment arguments survive recreation, so the key is still there when the dialog is rebuilt.
     * Create instances through this method, because onCreateDialog reads getArguments() without a
     * null check.
     */
    public static UnsubscribeDialogFragment newInstance(String pollKey) {
        Bundle args = new Bundle();
        UnsubscribeDialogFragment fragment = new UnsubscribeDialogFragment();
        args.putString("pollKey", pollKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String pollKey = getArguments().getString("pollKey");
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        AlertController.AlertParams params = builder.a;
        params.d = getString(R.string.unsubscribe_poll);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_message, null);
        ((TextView) view.findViewById(R.id.message)).setText(getString(R.string.unsubscribe_poll_popup_message));
        params.o = view;

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // Sets subscriptions/<uid>/<pollKey> to null; for example, uid u1 and key p1 give
                // subscriptions/u1/p1. A signed-in user is required.
                ApiClient.reference("subscriptions")
                  .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                  .child(pollKey)
                  .setValue(null);
                if (getActivity().getClass().equals(PollStatusActivity.class)) {
                    getActivity().finish();
                }
                FirebaseMessaging.c().l(pollKey);
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), new CancelClickListener());
        return builder.a();
    }
}
