/*
 * Ties both sign-in buttons to one CompoundButton. Checked enables the Google and Facebook buttons
 * together, and unchecked disables both, so their enabled states never differ.
 */
package com.app.pollscape.Fragments;

import android.widget.CompoundButton;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public final class SignInButtonToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final SignInButton signInButton;
  public final LoginButton loginButton;

  public SignInButtonToggleListener(SignInButton signInButton, LoginButton loginButton) {
    this.signInButton = signInButton;
    this.loginButton = loginButton;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    signInButton.setEnabled(isChecked);
    loginButton.setEnabled(isChecked);
  }
}
