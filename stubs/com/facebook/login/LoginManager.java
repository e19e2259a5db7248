// Stand-in for the Facebook SDK's LoginManager: no Facebook app, dialog or network. A login hands
// back the account the host side (a test, the start command) put in `account`, or fails when there
// is none; the result reaches the fragment's onActivityResult as the SDK's login activity would.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.internal.d_2;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class LoginManager {
    public static FirebaseUser account;
    static final String ACCESS_TOKEN = "access_token";
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logIn(Fragment fragment) {
        FirebaseUser picked = account;
        Intent data = picked == null ? null : new Intent().putExtra(ACCESS_TOKEN, FirebaseAuth.issueToken(picked));
        int resultCode = picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
        new Handler(Looper.getMainLooper()).post(
                () -> fragment.onActivityResult(d_2.c_2.Login.a(), resultCode, data));
    }
}
