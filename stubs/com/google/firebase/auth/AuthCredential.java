// Stand-in for Firebase Auth's AuthCredential: the token a sign-in provider handed back.
package com.google.firebase.auth;

public class AuthCredential {
    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
