/*
 * Shows the first-run slides: four fixed slides, then on Android 13 and later a notifications
 * slide with a permission request, and finally a sign-in slide. The activity reports its outcome
 * to the caller through its result. Back always ends it as cancelled. Done ends it as OK only when
 * a Firebase user is signed in; otherwise a toast is shown and the slides stay open.
 */
package com.app.pollscape.Activities;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.app.pollscape.Fragments.SignInFragment;
import com.app.pollscape.R;
import com.github.appintro.AppIntro2;
import com.github.appintro.AppIntroFragment;
import com.github.appintro.AppIntroPageTransformerType;
import com.google.firebase.auth.FirebaseAuth;

public class IntroActivity extends AppIntro2 {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it is in effect when the activity's views
        // are created.
        this.setTheme(R.style.Theme_Pollscape);
        super.onCreate(savedInstanceState);
        // Every slide uses the same background colour and uses the title colour for both its title
        // and its description.
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.learn_1),
                getString(R.string.learn_2),
                R.drawable.one,
                ContextCompat.getColor(getApplicationContext(), R.color.slide_bg),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title)
        ));
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.create_1),
                getString(R.string.create_2),
                R.drawable.create_new,
                ContextCompat.getColor(getApplicationContext(), R.color.slide_bg),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title)
        ));
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.share_1),
                getString(R.string.share_2),
                R.drawable.share_1,
                ContextCompat.getColor(getApplicationContext(), R.color.slide_bg),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title)
        ));
        addSlide(AppIntroFragment.newInstance(
                getString(R.string.people_1),
                getString(R.string.people_2),
                R.drawable.group,
                ContextCompat.getColor(getApplicationContext(), R.color.slide_bg),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title),
                ContextCompat.getColor(getApplicationContext(), R.color.slide_title)
        ));
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so both the
        // slide and the request are limited to those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            addSlide(AppIntroFragment.newInstance(
                    getString(R.string.notifs_1),
                    getString(R.string.notifs_2),
                    R.drawable.ic_baseline_notifications,
                    ContextCompat.getColor(getApplicationContext(), R.color.slide_bg),
                    ContextCompat.getColor(getApplicationContext(), R.color.slide_title),
                    ContextCompat.getColor(getApplicationContext(), R.color.slide_title)
            ));
            // Ties the request to slide 5, which is the notifications slide that follows the four
            // fixed ones; false means the user can move on without granting it.
            askForPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 5, false);
        }
        // The sign-in slide is always last: the fifth slide below API 33, the sixth from API 33
        // on.
        addSlide(new SignInFragment());
        showStatusBar(false);
        setTransformer(AppIntroPageTransformerType.Fade.INSTANCE);
        setTransformer(AppIntroPageTransformerType.Depth.INSTANCE);
        // With skip disabled, the user has to page through to the sign-in slide.
        setSkipButtonEnabled(false);
        showStatusBar(false);
        setIndicatorEnabled(true);
        setProgressIndicator();
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the whole intro as cancelled rather than returning to the previous slide.
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public final void onDonePressed(final Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // Sign-in on the last slide decides the outcome; without it, done only shows a toast, and
        // the user stays on the slides to sign in.
        if(FirebaseAuth.getInstance().getCurrentUser() != null) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.toast_complete_sign_in), Toast.LENGTH_SHORT).show();
        }
    }
}
