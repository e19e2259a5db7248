// Stand-in for the Facebook SDK's LoginButton: a platform button; a tap starts the login stand-in for its fragment.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;

import kotlin.Lazy;
import kotlin.LazyKt;

public class LoginButton extends Button {
    // The login manager, made on first use.
    public final Lazy<LoginManager> u = LazyKt.lazy(LoginManager::getInstance);
    // The callback manager registered for this button's results.
    public com.facebook.internal.d_2 y;
    private Fragment fragment;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> u.getValue().logIn(fragment));
    }

    // The login stand-in grants no Facebook permissions, so there is nothing to keep.
    public void setPermissions(String... permissions) {
    }

    public void setLoginText(String text) {
        setText(text);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
