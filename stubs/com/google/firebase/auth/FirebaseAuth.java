// Stand-in for Firebase Auth: no server. A process starts signed out, or with the kept session of the account that the
// start command hands over (-Duser=UID,NAME); signing in with a credential makes the account that the credential's
// sign-in provider handed back the current user.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {
    // Tokens the stand-in sign-in providers handed out, with the account each one stands for.
    private static final Map<String, FirebaseUser> TOKENS = new HashMap<>();
    private static FirebaseAuth instance;

    private final Object app = y0.b.app;
    private FirebaseUser currentUser = keptSession();

    public static synchronized FirebaseAuth getInstance() {
        // A new application is a new process, which starts signed out.
        if (instance == null || instance.app != y0.b.app) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    private static FirebaseUser keptSession() {
        String user = System.getProperty("user");
        if (user == null || user.isEmpty()) return null;
        String[] u = user.split(",", -1);
        return new FirebaseUser(u[0], u.length > 1 ? u[1] : u[0], null);
    }

    // Called by the sign-in provider stand-ins when they hand an account back.
    public static synchronized String issueToken(FirebaseUser account) {
        String token = "token:" + account.getUid();
        TOKENS.put(token, account);
        return token;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    // For the host side (tests): sign in as this account, or sign out with null.
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser account;
        synchronized (FirebaseAuth.class) {
            account = TOKENS.get(credential.token);
        }
        if (account == null) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed or has expired."));
        }
        currentUser = account;
        AuthResult result = () -> account;
        return Tasks.forResult(result);
    }
}
