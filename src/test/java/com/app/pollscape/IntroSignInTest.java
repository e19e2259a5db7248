/*
 * Drives the signed-out start with Robolectric. MainActivity launches IntroActivity for a result,
 * and the tests page through its six slides to the sign-in slide, tick the terms box and tap the
 * Google or Facebook button. They then check the signed-in user, the record stored under
 * users/<uid>, the spinner and the messages shown. The account each button yields is set on a
 * static field before the tap. The last tests hand the intro's result back to the main screen and
 * check that it loads the user's polls or finishes.
 */
package com.app.pollscape;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.app.pollscape.Activities.IntroActivity;
import com.app.pollscape.Activities.MainActivity;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroSignInTest {
    /**
     * Set by openIntro. started keeps the intent and request code so that a test can feed the
     * intro's result back to main.
     */
    private MainActivity main;
    private ShadowActivity.IntentForResult started;
    private IntroActivity intro;

    @After
    public void tearDown() {
        // Static account fields outlive each test instance, so any account a test set is cleared
        // here before the next test runs.
        Z.m_2.account = null;
        LoginManager.account = null;
        TestSupport.reset();
    }

    // Signed out, the app opens the intro over the main screen.
    private void openIntro() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the work posted during setup run, so the intro launch is queued before it is
        // read.
        TestSupport.idle();
        started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        // The intro is built from the exact intent main started, so its result can later be passed
        // back through shadowOf(main).receiveResult.
        intro = Robolectric.buildActivity(IntroActivity.class, started.intent).setup().get();
    }

    /**
     * Looks up a view anywhere in the intro's window by its text, so buttons such as Next and Done
     * are found without their ids.
     */
    private View shown(String text) {
        return TestSupport.find(intro.getWindow().getDecorView(), text);
    }

    private void toSignInSlide() {
        openIntro();
        // Five Next taps move from slide 1 / 6 to 6 / 6, where the terms box is. Ticking it
        // enables both sign-in buttons.
        for (int i = 0; i < 5; i++) shown("Next").performClick();
        ((CheckBox) intro.findViewById(R.id.terms_checkbox)).setChecked(true);
    }

    /**
     * Taps a sign-in button and polls until the progress bar is no longer VISIBLE. Each round
     * sleeps 20 ms and idles the main looper, for at most 100 rounds, about 2 seconds of sleep. If
     * the spinner never shows, the loop ends at once. The closing idle runs whatever was posted
     * when the spinner went away.
     */
    private void tapAndWait(int buttonId) throws InterruptedException {
        intro.findViewById(buttonId).performClick();
        // The Google provider answers on its own thread.
        for (int i = 0; i < 100 && intro.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            TestSupport.idle();
        }
        TestSupport.idle();
    }

    @Test
    public void introShowsItsSlidesEndingWithSignIn() {
        openIntro();
        assertNotNull(shown(intro.getString(R.string.learn_1)));
        assertNotNull(shown("1 / 6"));
        for (int i = 0; i < 5; i++) shown("Next").performClick();
        assertNotNull(shown("6 / 6"));
        assertNotNull(shown("Done"));
        assertTrue(intro.findViewById(R.id.terms_checkbox).isShown());
        // Leaving the fifth slide asks for the notification permission.
        assertEquals(Arrays.asList(Manifest.permission.POST_NOTIFICATIONS),
                Arrays.asList(shadowOf(intro).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void termsBoxEnablesTheSignInButtons() {
        toSignInSlide();
        assertTrue(intro.findViewById(R.id.sign_in_button).isEnabled());
        assertTrue(intro.findViewById(R.id.facebook_login_button).isEnabled());
        ((CheckBox) intro.findViewById(R.id.terms_checkbox)).setChecked(false);
        assertFalse(intro.findViewById(R.id.sign_in_button).isEnabled());
        assertFalse(intro.findViewById(R.id.facebook_login_button).isEnabled());
    }

    @Test
    public void googleSignInSavesTheUser() throws Exception {
        toSignInSlide();
        Z.m_2.account = new FirebaseUser("g1", "Gina", "https://images.example/g1.jpg");
        // An account is set before the tap, so sign-in succeeds; the asserts then check the auth
        // user and the record written under users/g1.
        tapAndWait(R.id.sign_in_button);
        assertEquals("g1", FirebaseAuth.getInstance().getCurrentUser().getUid());
        Map<?, ?> user = (Map<?, ?>) TestSupport.read("users/g1");
        assertEquals("Gina", user.get("userName"));
        assertEquals("default.user@mail.example", user.get("emailId"));
        assertEquals("https://images.example/g1.jpg", user.get("photoUrl"));
        assertEquals(View.GONE, intro.findViewById(R.id.progressBar).getVisibility());
        // A second tap only says so, and the spinner does not stay.
        tapAndWait(R.id.sign_in_button);
        assertNotNull(shown(intro.getString(R.string.already)));
    }

    @Test
    public void failedSignInHidesTheSpinnerAndSaysSo() throws Exception {
        toSignInSlide();
        // No account is set before the tap, so the sign-in fails. The spinner must still end up
        // hidden, and nothing may be written under users.
        tapAndWait(R.id.sign_in_button);
        assertEquals(View.GONE, intro.findViewById(R.id.progressBar).getVisibility());
        assertNotNull(shown(intro.getString(R.string.sign_in_failed)));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertNull(TestSupport.read("users"));
    }

    @Test
    public void doneNeedsASignInThenFacebookSignInSavesTheUserAndTheMainScreenLoads() throws Exception {
        // Seeded before sign-in, so that once f1 is signed in and the intro returns, the main
        // screen has exactly one ongoing poll to list.
        TestSupport.put("polls/p1", MainScreenTest.poll("Tea?", "ongoing"));
        TestSupport.put("subscriptions/f1/p1", true);
        toSignInSlide();
        // Done before any sign-in only shows a toast and keeps the intro open.
        shown("Done").performClick();
        assertEquals(intro.getString(R.string.toast_complete_sign_in), ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());
        LoginManager.account = new FirebaseUser("f1", "Finn", null);
        tapAndWait(R.id.facebook_login_button);
        assertEquals("f1", FirebaseAuth.getInstance().getCurrentUser().getUid());
        Map<?, ?> user = (Map<?, ?>) TestSupport.read("users/f1");
        assertEquals("Finn", user.get("userName"));
        // The account has a null photo, so the stored record has no photoUrl key at all.
        assertFalse(user.containsKey("photoUrl"));
        assertEquals(View.GONE, intro.findViewById(R.id.progressBar).getVisibility());
        shown("Done").performClick();
        assertTrue(intro.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(intro).getResultCode());
        // Feeds the intro's OK result back to main as the framework would; main then loads the
        // subscribed polls and places the banner.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(intro).getResultIntent());
        TestSupport.idle();
        assertEquals(java.util.Set.of("Tea?"), MainScreenTest.rows(main, R.id.pollsScapeOnGoingRecyclerView).keySet());
        assertSame(main.findViewById(R.id.bannerContainer), app.util.AdManager.bannerView.getParent());
    }

    @Test
    public void backClosesTheApp() {
        openIntro();
        // Back from the intro yields RESULT_CANCELED, and main finishes on receiving it, so the
        // app closes.
        intro.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(intro).getResultCode());
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED, shadowOf(intro).getResultIntent());
        assertTrue(main.isFinishing());
    }
}
