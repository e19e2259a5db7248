/*
 * Handles the OK button of DoNotShowAgainDialogFragment. Only when the fragment's arguments enable
 * the checkbox and the user ticked it does it write true, under the preference key named in the
 * arguments, to the default shared preferences.
 */
package com.app.pollscape.Fragments;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;

public final class DoNotShowAgainListener implements DialogInterface.OnClickListener {
    public final DoNotShowAgainDialogFragment fragment;
    public final CheckBox checkBox;

    public DoNotShowAgainListener(DoNotShowAgainDialogFragment fragment, CheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!fragment.getArguments().getBoolean("doNotShowAgainCheckBox")) return;
        if (!checkBox.isChecked()) return;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(fragment.getArguments().getString("showDialogPreferenceKey"), true);
        // apply() writes the change to disk asynchronously, so the click handler does not block on
        // storage.
        editor.apply();
    }
}
