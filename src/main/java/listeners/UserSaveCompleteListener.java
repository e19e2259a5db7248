package listeners;

import android.view.View;

import com.app.pollscape.Fragments.SignInFragment;
import com.app.pollscape.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Ends the sign-in once users/<uid> is written: the spinner goes, and a failed write is reported
 * and shown. The user is signed in either way, so Done can leave the intro.
 */
public final class UserSaveCompleteListener implements OnCompleteListener<Void> {

    public final SignInFragment fragment;

    // The int only told merged lambdas apart.
    public UserSaveCompleteListener(SignInFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<Void> task) {
        fragment.getProgressBar().setVisibility(View.GONE);
        if (!task.isSuccessful()) {
            FirebaseCrashlytics.getInstance().recordException(task.getException());
            fragment.showSnackBar(R.string.sign_in_failed);
        }
    }
}
