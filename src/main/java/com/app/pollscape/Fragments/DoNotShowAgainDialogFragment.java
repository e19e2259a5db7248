/*
 * Shows an informational alert with a title, a message and an optional "do not show again"
 * checkbox, all inflated from one layout. newInstance stores the texts and flags in the argument
 * bundle, and onCreateDialog builds the view from them. The OK button's DoNotShowAgainListener
 * later reads the same bundle to decide whether to record the checkbox in shared preferences.
 */
package com.app.pollscape.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.pollscape.R;

public class DoNotShowAgainDialogFragment extends DialogFragment {

    public static DoNotShowAgainDialogFragment newInstance(String title, CharSequence message) {
        DoNotShowAgainDialogFragment frag = new DoNotShowAgainDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("message", message);
        args.putBoolean("doNotShowAgainCheckBox", false); //Set this to true from some other code to enable do not show again option
        args.putString("showDialogPreferenceKey", null); //Set this for the shared preference key
        frag.setArguments(args);
        return frag;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View checkBoxView = LayoutInflater.from(getActivity()).inflate(R.layout.checkbox_alert_dialog, null);
        CheckBox checkBox = checkBoxView.findViewById(R.id.do_not_show_checkbox);
        checkBox.setText(getString(R.string.do_not_show_checkbox_text));
        TextView messageTextView = checkBoxView.findViewById(R.id.dialogText);
        messageTextView.setText(getArguments().getCharSequence("message"));
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String dialogTitle = getArguments().getString("title");
        // When there is no title, the message gets top padding of alert_dialog_padding instead,
        // truncated from the float pixel dimension to whole pixels.
        if (dialogTitle != null) builder.a.d = getArguments().getString("title");
        else messageTextView.setPadding(0,(int)getResources().getDimension(R.dimen.alert_dialog_padding),0,0);
        builder.a.o = checkBoxView;
        // This line only ever makes the checkbox visible, and only when the flag is set; otherwise
        // the checkbox keeps the visibility given by its layout.
        if (getArguments().getBoolean("doNotShowAgainCheckBox")) checkBox.setVisibility(View.VISIBLE);
        builder.setPositiveButton(getString(R.string.ok), new DoNotShowAgainListener(this, checkBox));
        return builder.a();
    }
}
