// Stand-in for the Facebook SDK's login callback registered with a callback manager: tells a
// FacebookCallback how the login ended.
package com.facebook.login;

import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.d_2;

public final class o_2 implements d_2.a_2 {
    private final Object callback;

    public o_2(LoginManager loginManager, Object callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean a(int resultCode, Intent data) {
        // Only a FacebookCallback can be told the outcome.
        if (callback instanceof FacebookCallback) {
            FacebookCallback<LoginResult> facebookCallback = (FacebookCallback<LoginResult>) callback;
            String token = data == null ? null : data.getStringExtra(LoginManager.ACCESS_TOKEN);
            if (token != null) {
                facebookCallback.onSuccess(new LoginResult(new AccessToken(token)));
            } else {
                facebookCallback.onError(new FacebookException("Facebook login failed"));
            }
        }
        return true;
    }
}
