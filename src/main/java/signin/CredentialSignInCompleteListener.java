package signin;

import android.view.View;

import com.app.pollscape.Fragments.SignInFragment;
import com.app.pollscape.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Ends the Firebase sign-in started from a provider's credential: on success the user is saved,
 * on failure the spinner is hidden and the failure shown, as in SignInCallback's own failure path.
 */
public final class CredentialSignInCompleteListener implements OnCompleteListener<AuthResult> {

    public final SignInFragment.SignInCallback callback;

    // The int only told merged lambdas apart.
    public CredentialSignInCompleteListener(SignInFragment.SignInCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        SignInFragment fragment = callback.getSignInFragment();
        if (task.isSuccessful()) {
            SignInFragment.saveUserToDatabase(fragment);
        } else {
            FirebaseCrashlytics.getInstance().recordException(task.getException());
            fragment.getProgressBar().setVisibility(View.GONE);
            fragment.showSnackBar(R.string.sign_in_failed);
        }
    }
}
