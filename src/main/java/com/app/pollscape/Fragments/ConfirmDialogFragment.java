/*
 * Builds a confirmation dialog entirely from its argument bundle inside onCreateDialog, adding an
 * optional text field and check box in a padded vertical layout. It stores the host activity as
 * the listener that the button handlers call back through, so the host must implement
 * ConfirmListener. showKeyboard asks the input method to show the soft keyboard for a given field.
 */
package com.app.pollscape.Fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.app.pollscape.R;

/**
 * A dialog built from its arguments: title, message, an optional text field ("inputText") and
 * "do not show again" box, a positive button and, when "cancellable", a negative one. Both answers
 * go back to the host activity with the arguments, request code and pass-through keys included.
 */
public class ConfirmDialogFragment extends DialogFragment {

    public interface ConfirmListener {
        void onDialogPositive(Bundle args);

        void onDialogCancel(Bundle args);
    }

    /**
     * Set only in onCreateDialog, so it is null until the dialog has been built;
     * ConfirmDialogCancelListener calls through it.
     */
    public ConfirmListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws ClassCastException when the host activity does not implement ConfirmListener.
        listener = (ConfirmListener) getActivity();
        // The arguments must be set before showing; every read below assumes a non-null bundle.
        Bundle args = getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (args.getString("title") != null) builder.setTitle(args.getString("title"));
        if (args.getCharSequence("message") != null) builder.setMessage(args.getCharSequence("message"));

        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = getResources().getDimensionPixelSize(R.dimen.alert_dialog_padding);
        layout.setPadding(padding, padding, padding, 0);
        EditText editText = null;
        // The field appears whenever "inputText" is present, even as an empty string.
        if (args.getString("inputText") != null) {
            editText = new EditText(getActivity());
            editText.setText(args.getString("inputText"));
            editText.setOnFocusChangeListener(new FocusKeyboardListener(this, editText));
            layout.addView(editText);
        }
        CheckBox checkBox = null;
        // A missing key reads as false, so the box appears only when the flag is explicitly true.
        if (args.getBoolean("doNotShowAgainCheckBox")) {
            checkBox = new CheckBox(getActivity());
            checkBox.setText(args.getString("doNotShowAgainCheckBoxText"));
            layout.addView(checkBox);
        }
        // Attaching the layout only when it has a child keeps plain message dialogs free of an
        // empty padded area.
        if (layout.getChildCount() > 0) builder.setView(layout);

        // editText and checkBox may still be null here, when their arguments were absent.
        builder.setPositiveButton(args.getString("positiveAction"), new InputDialogConfirmListener(this, editText, checkBox));
        if (args.getBoolean("cancellable")) {
            String negative = args.getString("negativeAction");
            // Falls back to the shared cancel text when "negativeAction" is not given.
            builder.setNegativeButton(negative != null ? negative : getString(R.string.cancel),
                    new ConfirmDialogCancelListener(this, checkBox));
        }
        return builder.create();
    }

    public void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
