// Stand-in for the Facebook SDK's device-login dialog: no device code is requested; it keeps the
// login request and gives a blank content view.
package com.facebook.login;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public class DeviceAuthDialog extends DialogFragment {
    public Dialog n;
    public LoginClient.Request C;

    public View i(boolean smartLogin) {
        return new View(getActivity());
    }

    public void p(LoginClient.Request request) {
        C = request;
    }
}
