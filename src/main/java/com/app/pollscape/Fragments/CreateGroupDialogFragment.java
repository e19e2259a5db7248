/*
 * Builds the create-group dialog from an input_dialog view holding a name field, with a cancel
 * button wired to NoOpClickListener and an OK button wired to CreateGroupClickListener. The user,
 * inflater and activity are read once here and captured by that listener. If no user was signed in
 * when the dialog opened, OK shows the empty-name error.
 */
package com.app.pollscape.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.app.pollscape.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public class CreateGroupDialogFragment extends DialogFragment {
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    FirebaseAuth auth = FirebaseAuth.getInstance();
    FirebaseUser user = auth.getCurrentUser();
    androidx.fragment.app.FragmentActivity activity = getActivity();
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    View inputDialog = inflater.inflate(R.layout.input_dialog, null);
    EditText nameInput = inputDialog.findViewById(R.id.input);
    // The focus listener is set before requestFocus so that the initial focus change already
    // reaches it.
    nameInput.setOnFocusChangeListener(new FocusShowKeyboardListener(this, nameInput));
    nameInput.requestFocus();
    AlertController.AlertParams params = builder.a;
    params.d = getString(R.string.create_group_title);
    params.o = inputDialog;

    Context context = params.a;
    params.i = context.getText(R.string.cancel);
    params.j = new NoOpClickListener();
    params.g = context.getText(R.string.ok);
    params.h = new CreateGroupClickListener(this, nameInput, user,
            inflater, activity);
    return builder.a();
  }
}
