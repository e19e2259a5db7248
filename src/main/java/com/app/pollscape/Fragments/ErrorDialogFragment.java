package com.app.pollscape.Fragments;

import android.os.Bundle;

/**
 * An error notice with one OK button: DoNotShowAgainDialogFragment's dialog, check box left off.
 */
public class ErrorDialogFragment extends DoNotShowAgainDialogFragment {

    public static ErrorDialogFragment newInstance(String title, String message) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putCharSequence("message", message);
        frag.setArguments(args);
        return frag;
    }
}
