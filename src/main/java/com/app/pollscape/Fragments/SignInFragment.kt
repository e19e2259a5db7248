/*
 * Signs the user in to Firebase with a Google credential or a Facebook token, and only after the
 * terms checkbox is ticked. onCreateView builds the terms text with links, wires both buttons and
 * registers the Facebook callback with callbackManager, which onActivityResult feeds. A Google tap
 * picks a credential provider by API level and requests a credential on a shared single-thread
 * executor. Both paths end in CredentialSignInCompleteListener with a SignInCallback. Failures are
 * recorded to Crashlytics and shown as a snackbar.
 */
package com.app.pollscape.Fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.app.pollscape.Model.User
import com.app.pollscape.R
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.common.SignInButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthCredential
import com.google.firebase.crashlytics.FirebaseCrashlytics
import common.AppUrls
import helpers.ApiClient
import listeners.UserSaveCompleteListener
import signin.CredentialSignInCompleteListener
import java.util.ArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SignInFragment : Fragment(), View.OnClickListener {
    /**
     * Created in onCreateView. An activity result arriving before that throws, because the
     * lateinit property is read in onActivityResult.
     */
    lateinit var callbackManager: com.facebook.internal.d_2
    lateinit var termsCheckBox: CheckBox
    lateinit var buttonContainer: LinearLayout
    lateinit var progressBar: ProgressBar
    /**
     * Null until onCreateView; showSnackBar does nothing while it is null.
     */
    var rootView: View? = null
    /**
     * Any exception while building or showing the snackbar is swallowed, so a failed message never
     * interrupts sign-in handling.
     */
    fun showSnackBar(resourceId: Int) {
        try {
            rootView?.let {
                Snackbar.make(it, it.resources.getText(resourceId), Snackbar.LENGTH_SHORT)
                    .show()
            }
        } catch (_: Exception) {
        }
    }

    class SignInCallback(val signInFragment: SignInFragment) :
        Z.i_2<Z.p_2, a0.h_2> {
        /**
         * Reads a Google ID token credential from the result and signs in to Firebase with its
         * token. Any exception on the way is recorded, and the spinner is hidden with a failure
         * snackbar posted to the main thread.
         */
        override fun b(result: Z.p_2) {
            try {
                val googleIdTokenCredential = i3.c_2.a(result.a.a)
                val firebaseAuth = FirebaseAuth.getInstance()
                val idToken = googleIdTokenCredential.b
                // GoogleAuthCredential gets the ID token with null for the second argument, and
                // the completion goes to CredentialSignInCompleteListener with this callback.
                firebaseAuth.signInWithCredential(GoogleAuthCredential(idToken, null))
                    .addOnCompleteListener(CredentialSignInCompleteListener(this, 2))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                signInFragment.progressBar.post {
                    signInFragment.progressBar.setVisibility(View.GONE)
                    signInFragment.showSnackBar(R.string.sign_in_failed)
                }
            }
        }

        override fun a(e: a0.h_2) {
            FirebaseCrashlytics.getInstance().recordException(e)
            // The provider answers on the executor's thread, and views change on the main thread.
            signInFragment.progressBar.post {
                signInFragment.progressBar.setVisibility(View.GONE)
                signInFragment.showSnackBar(R.string.sign_in_failed)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * With the terms box unchecked, a dialog says agreement is required. With it checked, the
     * spinner shows and either an "already signed in" message appears or a Google credential
     * request starts.
     */
    override fun onClick(view: View) {
        if (termsCheckBox.isChecked) {
            progressBar.setVisibility(View.VISIBLE)
            val firebaseAuth = FirebaseAuth.getInstance()
            if (firebaseAuth.currentUser != null) {
                progressBar.setVisibility(View.GONE)
                showSnackBar(R.string.already)
            } else if (activity != null) {
                // The request carries one Google option built from the default_web_client_id
                // string resource.
                val googleOption = i3.b(getString(R.string.default_web_client_id))
                val credentialOptions = ArrayList<i3.b>()
                credentialOptions.add(googleOption)
                val request = Z.o_2(credentialOptions.toList())
                val signInActivity = activity!!
                val cancellationSignal = CancellationSignal()
                val callback = SignInCallback(this)
                val providerFactory = Z.l_2(signInActivity)
                var provider: Z.k_2? = null
                // The platform provider is preferred from API 34 on
                val sdkInt = Build.VERSION.SDK_INT
                // From API 34 the framework provider is used when isAvailableOnDevice is true;
                // otherwise, and on every lower level, providerFactory.a() supplies the provider.
                if (sdkInt >= 34) {
                    val frameworkProvider = Z.m_2(signInActivity)
                    if (frameworkProvider.isAvailableOnDevice()) {
                        provider = frameworkProvider
                    }
                    if (provider == null) {
                        provider = providerFactory.a()
                    }
                } else if (sdkInt <= 33) {
                    provider = providerFactory.a()
                }
                // With no provider, the error goes straight to the callback, which records it,
                // hides the spinner and shows the failure snackbar.
                if (provider == null) {
                    callback.a(
                        a0.j(
                            "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION",
                            "getCredentialAsync no provider dependencies found - please ensure the desired provider dependencies are added"
                        )
                    )
                } else {
                    // The provider answers on executorService, which is why SignInCallback posts
                    // its view changes to the main thread.
                    provider.onGetCredential(
                        signInActivity,
                        request, cancellationSignal, executorService, callback
                    )
                }
            }
        } else if (getActivity() != null) {
            // Shown only while the fragment is attached; it uses the activity's fragment manager
            // with a fixed tag.
            DoNotShowAgainDialogFragment.newInstance(
                null,
                getString(R.string.you_need_to_agree)
            )
                .show(activity!!.getSupportFragmentManager(), "privacy_policy_mandatory")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.sign_in_layout, container, false)
        termsCheckBox = rootView!!.findViewById<CheckBox>(R.id.terms_checkbox)
        termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance())
        val baseURL = AppUrls.getBaseUrl(rootView!!.getContext())
        // Both links are built from the base URL returned by AppUrls.getBaseUrl for this context,
        // and each needs its closing tag added below.
        val termsLink = "<a href='" + baseURL + "/terms-of-service" + "'>"
        val privacyPolicyLink = "<a href='" + baseURL + "/privacyPolicy" + "'>"

        // The two anchor-wrapped strings fill the placeholders of i_agree_to_the. fromHtml turns
        // them into spans, and LinkMovementMethod, set above, makes them tappable.
        termsCheckBox.setText(Html.fromHtml(
            String.format(
                getString(R.string.i_agree_to_the), termsLink + getString(R.string.terms_of_service)
                        + "</a>", privacyPolicyLink + getString(R.string.privacy_policy) + "</a>"
            ), Html.FROM_HTML_MODE_COMPACT
        )
        )
        buttonContainer = rootView!!.findViewById<LinearLayout>(R.id.button_container)
        progressBar = rootView!!.findViewById<ProgressBar>(R.id.progressBar)
        val googleSignInButton: SignInButton = rootView!!.findViewById(R.id.sign_in_button)
        googleSignInButton.setSize(SignInButton.SIZE_WIDE)
        googleSignInButton.setOnClickListener(this)
        callbackManager = com.facebook.internal.d_2()
        val facebookSignInButton: LoginButton = rootView!!.findViewById(R.id.facebook_login_button)
        facebookSignInButton.setPermissions("email", "public_profile")
        facebookSignInButton.setLoginText(getString(R.string.sign_in_to_pollscape))
        facebookSignInButton.setFragment(this)
        // The checkbox listener gets both sign-in buttons so it can change their state as the box
        // is ticked or cleared.
        termsCheckBox.setOnCheckedChangeListener(
            SignInButtonToggleListener(
                googleSignInButton,
                facebookSignInButton
            )
        )

        // Registers the login callback of the Facebook button with the callback manager
        val facebookCallback = object : FacebookCallback<LoginResult> {
            // The Facebook token signs in to Firebase, which then ends like the Google sign-in.
            override fun onSuccess(result: LoginResult) {
                // The spinner is shown only after Facebook succeeds, because a Facebook tap does
                // not go through onClick.
                progressBar.setVisibility(View.VISIBLE)
                FirebaseAuth.getInstance().signInWithCredential(FacebookAuthProvider.getCredential(result.accessToken.token))
                    .addOnCompleteListener(CredentialSignInCompleteListener(SignInCallback(this@SignInFragment), 2))
            }

            // Cancelling leaves the spinner and the views unchanged.
            override fun onCancel() {
            }

            override fun onError(error: FacebookException) {
                FirebaseCrashlytics.getInstance().recordException(error)
                showSnackBar(R.string.sign_in_failed)
            }
        }
        val loginManager = facebookSignInButton.u.value
        val requestCode = com.facebook.internal.d_2.c_2.Login.a()
        val loginCallback = com.facebook.login.o_2(loginManager, facebookCallback)
        // The login callback is stored in callbackManager under the login request code, so
        // onActivityResult can route Facebook's result to it.
        callbackManager.a.put(requestCode, loginCallback)
        val registeredManager = facebookSignInButton.y
        // The button is given this manager only if it has none. A different manager already set is
        // kept, and only a warning is logged.
        if (registeredManager == null) {
            facebookSignInButton.y = callbackManager
        } else if (registeredManager !== callbackManager) {
            Log.w(
                "com.facebook.login.widget.LoginButton",
                "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx."
            )
        }

        return rootView!!
    }

    companion object {
        // One thread serves every credential request, so a tap starts no new one.
        private val executorService: ExecutorService = Executors.newSingleThreadExecutor()

        @JvmStatic
        fun saveUserToDatabase(signInFragment: SignInFragment) {
            val firebaseUser = FirebaseAuth.getInstance().currentUser
            // Create a new user
            val databaseReference = ApiClient.getAuthorizedReference("users")
            val user = User()
            user.setUserName(firebaseUser.displayName)
            user.setEmailId("default.user@mail.example")
            val photoUrl = firebaseUser.photoUrl
            if (photoUrl != null) {
                user.setPhotoUrl(photoUrl.toString())
            }
            val userId = firebaseUser.uid
            // Save to the database
            val saveUserTask = databaseReference
                .n(userId)
                .q(user)
            saveUserTask.addOnCompleteListener(UserSaveCompleteListener(signInFragment, 2))
        }
    }
}
