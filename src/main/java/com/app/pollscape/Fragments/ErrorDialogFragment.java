package com.app.pollscape.Fragments;

/**
 * An error notice with one OK button: DoNotShowAgainDialogFragment's dialog, check box left off.
 */
public class ErrorDialogFragment extends DoNotShowAgainDialogFragment {

    public static ErrorDialogFragment newInstance(String title, String message) {
        ErrorDialogFragment frag = new ErrorDialogFragment();
        frag.setArguments(DoNotShowAgainDialogFragment.newInstance(title, message).getArguments());
        return frag;
    }
}
