/*
 * Runs the app's main screen: two poll lists in a tabbed pager, plus the startup and resume work
 * around them. onCreate sets up the screen in order. It routes notification extras, sends
 * signed-out users to the intro screen for a result, and shows a one-time highlight on the
 * create-poll button. It then loads remote-config defaults and starts a fetch, and asks for
 * usage-statistics consent. onResume and onPause pair up to add and remove a database listener on
 * "minVersion", and onResume also advances the rate-app prompt cycle. All of this shares state
 * through the default SharedPreferences keys "firstOpen", "rateDialogCount" and
 * "pref_send_usage_statistics".
 */
package com.app.pollscape.Activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AdManager;

import callbacks.TaskCompleteHandler;

import com.app.pollscape.Fragments.ConfirmDialogFragment;
import com.app.pollscape.Fragments.OnGoingFragment;
import com.app.pollscape.Fragments.RateAppDialogFragment;
import com.app.pollscape.Fragments.ResultsFragment;
import com.app.pollscape.R;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import compat.VersionCodes;

import executors.InlineExecutor;

import fetch.FetchContinuation;

import fonts.FontLoader;

import highlight.ActivityHost;
import highlight.Highlight;
import highlight.HighlightStyleable;
import highlight.ProgressUpdateListener;
import highlight.RevealEndListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import listeners.ConfigContinuation;
import listeners.DefaultsContinuation;
import listeners.NavigationSelectionListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import pulse.TargetPulse;

import registry.ComponentRegistry;

import remoteconfig.ApplySettingsCall;
import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfigClient;
import remoteconfig.RemoteConfigProvider;

import review.ReviewFailure;
import review.ReviewRequest;
import review.ReviewService;

import reviewinternal.PlayLogger;
import reviewinternal.ServiceConnector;
import reviewinternal.ServiceTask;

import reviewmodel.ReviewErrors;

import shapes.CircleShape;

import startup.StartupTask;

import support.ApiClient;
import support.ContextColors;

import tasks.Continuations;

import textlayout.TextBounds;
import textlayout.Typefaces;

import common.AppUrls;

/**
 * Implements ConfirmListener so the rate-app ConfirmDialogFragment shown from onResume can report
 * its buttons back here; both callbacks act only on request code 509.
 */
public class MainActivity extends AppCompatActivity implements ConfirmDialogFragment.ConfirmListener {


    /**
     * Set by SectionsPagerAdapter.getItem when the pager builds page 0, so it stays null until
     * then; onActivityResult checks for null before reloading.
     */
    public OnGoingFragment onGoingFragment;
    public ResultsFragment resultsFragment;
    /**
     * Assigned in onCreate and used in onResume, so onCreate must run first or setSelectedItemId
     * there would dereference null.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * Taken from the ComponentRegistry in onCreate and used there for settings, defaults and the
     * fetch chain.
     */
    public RemoteConfigClient remoteConfig;
    // The minVersion listener added at resume, removed at pause so resumes do not pile them up.
    private ValueEventListener minVersionListener;

    /**
     * Positive answer to the rate prompt. It sets rateDialogCount to 0, which onResume treats as
     * "never prompt again", then starts the in-app review flow.
     */
    @Override
    public final void onDialogPositive(Bundle parameterBundle) {
        int requestCode = parameterBundle.getInt("requestCode");

        if (requestCode == 509) {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            editor.putInt("rateDialogCount", 0);
            editor.apply();
            requestInAppReview(parameterBundle);
        }

    }

    /**
     * Cancel on the rate prompt. When "showAgain" is true nothing is written, so the onResume
     * counter keeps cycling and the prompt returns later.
     */
    @Override
    public final void onDialogCancel(Bundle parameterBundle) {
        final int requestCode = parameterBundle.getInt("requestCode");

        if (requestCode == 509) {
            // Writing 0 here stops the cycle for good, the same stop state that a positive answer
            // sets.
            if (!parameterBundle.getBoolean("showAgain")) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putInt("rateDialogCount", 0);
                editor.apply();
            }
        }

    }

    /**
     * Supplies the two pager pages and their tab titles; TabLayout.setupWithViewPager in onCreate
     * reads getPageTitle for the tab labels.
     */
    public final class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(final FragmentManager fm) {
            super(fm);
        }

        /**
         * Each call builds a new fragment and also stores it in the activity field, so the field
         * always points at the most recently created instance for that page.
         */
        @Override
        public final Fragment getItem(final int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    onGoingFragment = new OnGoingFragment();
                    return onGoingFragment;
                case 1:
                    resultsFragment = new ResultsFragment();
                    return resultsFragment;

                default:
                    // Unreachable while getCount returns 2, since the pager only asks for
                    // positions 0 and 1.
                    return null;

            }
        }

        @Override
        public final int getCount() {
            // Show 2 total pages.
            return 2;
        }

        /**
         * Titles come from string resources; any position other than 0 or 1 yields null.
         */
        @Override
        public final CharSequence getPageTitle(final int position) {
            switch (position) {
                case 0:
                    return getString(R.string.on_going_fragment_title);
                case 1:
                    return getString(R.string.results_fragment_title_string);
                default:
                    return null;
            }
        }

    }

    /**
     * Builds a review request for the Play in-app review and attaches TaskCompleteHandler to its
     * outcome. It acts only for request code 509, matching the dialog it is called from.
     */
    private void requestInAppReview(
            final Bundle parameterBundle) {

        final int requestCode = parameterBundle.getInt("requestCode");

        if (requestCode == 509) {
            final Context applicationContext = getApplicationContext();

            // The application context is preferred and the activity is used only if it is null, so
            // the review service holds the longer-lived context.
            ReviewService reviewService = new ReviewService(applicationContext == null ? this : applicationContext);
            com.google.android.play.core.review.b reviewManager = new com.google.android.play.core.review.b(reviewService);

            ReviewService service = reviewManager.a;
            Object[] logArgs = {service.packageName};
            PlayLogger logger = ReviewService.logger;
            logger.log("requestInAppReview (%s)", logArgs);

            ServiceConnector connector = service.connection;
            Task task;
            // With no service connection there is nothing to post to, so this branch builds an
            // already-failed Task instead; both branches leave a Task in task for the shared
            // completion listener below.
            if (connector == null) {

                Object[] errorArgs = new Object[0];
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", errorArgs));
                }

                // Error code -1: the review service is unavailable
                Integer errorCode = -1;
                HashMap errorMessages = ReviewErrors.messages;
                // The error text is empty when ReviewErrors has no message for -1; otherwise it
                // joins the message with its documentation anchor for that code.
                String errorDetails = !errorMessages.containsKey(errorCode) ? ""
                        : (String) errorMessages.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) ReviewErrors.anchors.get(errorCode) + ")";
                ReviewFailure reviewException = new ReviewFailure(
                        new Status(-1, String.format(Locale.getDefault(), "Review Error(%d): %s", -1, errorDetails), null, null));
                // Tasks.forException gives a Task that is already complete with the ReviewFailure,
                // so the listener added below fires with this failure.
                task = Tasks.forException(reviewException);
            } else {
                // One TaskCompletionSource is passed into both the request and the ServiceTask. It
                // gives the caller a Task that completes when the posted work sets a result on
                // that source.
                TaskCompletionSource taskWrapper = new TaskCompletionSource<>();
                ReviewRequest reviewRequest = new ReviewRequest(service, taskWrapper, taskWrapper);
                ServiceTask runnable = new ServiceTask(connector, taskWrapper, taskWrapper, reviewRequest);
                // The request runs on the connector's handler, not the calling thread; task only
                // reports the outcome later.
                connector.getHandler().post(runnable);
                task = taskWrapper.getTask();
            }


            // Attached after either branch, so success and both failure paths reach the same
            // TaskCompleteHandler along with the review manager object.
            task.addOnCompleteListener(
                    new TaskCompleteHandler(2, this, reviewManager));
        }

    }


    /**
     * Handles the result of the intro screen, which onCreate starts with request code 1 when no
     * user is signed in.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Check which request we're responding to
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes only go through the superclass call above.
        if (requestCode == 1) {
            // Make sure the request was successful

            if (resultCode == RESULT_OK) {
                // A successful intro means a user now exists. The banner that onResume shows only
                // for signed-in users is shown here, and any page fragments already created reload
                // their polls.
                AdManager.showBannerAd(findViewById(R.id.bannerContainer), this);

                if (onGoingFragment != null) {
                    onGoingFragment.loadOngoingPolls();
                }

                if (resultsFragment != null) {
                    resultsFragment.loadFinishedPolls();
                }

            } else if (resultCode == RESULT_CANCELED) {
                // Backing out of the intro without signing in closes the main screen instead of
                // leaving a signed-out user on it.
                finish();
            }
        }

    }

    /**
     * Order matters here. Edge-to-edge and the theme are applied before super.onCreate and
     * setContentView, so the layout inflates with AppTheme.
     */
    @Override
    public final void onCreate(@Nullable final Bundle savedInstanceState) {

        InlineExecutor directExecutor = InlineExecutor.INSTANCE;
        EdgeToEdge.enable(this);
        // Set the theme to the main theme for the main activity
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        // A notification can open this screen with a "notificationType" extra. Only "update",
        // "publicOpinion" (which also needs "pollLink") and "suggestionRequest" start another
        // screen; any other value is ignored and the main screen loads normally.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString("notificationType") != null) {
            String notificationType = getIntent().getExtras().getString("notificationType");
            // Opens the store page for this package, built from the app's own package name.
            if (notificationType.equals("update")) {
                final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object

                Intent gotoStore = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                startActivity(gotoStore);
            } else if (notificationType.equals("publicOpinion") && getIntent().getExtras().getString("pollLink") != null) {
                Intent publicOpinionIntent = new Intent(MainActivity.this, RecordResponseActivity.class);
                publicOpinionIntent.setData(Uri.parse(getIntent().getExtras().getString("pollLink")));
                startActivity(publicOpinionIntent);
            } else if (notificationType.equals("suggestionRequest")) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);

                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{"feedback@app.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
                emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.dummy_message) + "\n");
                // createChooser lets the user pick a mail app; if the system finds none,
                // ActivityNotFoundException is caught and a toast is shown instead of crashing.
                try {
                    // the user can choose the email client
                    startActivity(Intent.createChooser(emailIntent, getString(R.string.chooser_title)));

                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(MainActivity.this, "No E-mail Clients found", Toast.LENGTH_SHORT).show();
                }
            }
        }


        // Started before the sign-in check, so it runs whether or not a user is signed in.
        new StartupTask().execute();


        //Check if the user if logged in
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            //keep a field that indicates that it is the first time the user opens the app
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            // Setting firstOpen to true here, before the highlight check below, makes a signed-out
            // launch always show the create-poll highlight behind the intro screen.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstOpen", true);
            editor.apply();

            // go to the intro activity
            startActivityForResult(new Intent(this, IntroActivity.class), 1);

        }



        // Set the toolbar, bottom Navigation bar, view pager and tabs
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Clearing the bottom bar's insets listener stops it from applying window insets itself
        // under edge-to-edge.
        bottomNavigation.setOnApplyWindowInsetsListener(null);
        bottomNavigation.setOnItemSelectedListener(new NavigationSelectionListener(this));


        CoordinatorLayout mainLayout = findViewById(R.id.mainLayout);

        SectionsPagerAdapter mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        ViewPager mViewPager = findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabA);
        tabLayout.setupWithViewPager(mViewPager);


        ExtendedFloatingActionButton create_new_poll_button = findViewById(R.id.create_new_poll_button);
        TooltipCompat.setTooltipText(create_new_poll_button, getString(R.string.create_poll_prompt));
        // Both the tooltip and the click go through this button; ActionClickListener is given this
        // activity and 0.
        create_new_poll_button.setOnClickListener(new ActionClickListener(this, 0));


        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Shows the highlight only while firstOpen is true. SharedPrefsHolder, set as the callback
        // below, writes it back to false once the prompt is finished or dismissed, so it appears
        // once.
        if (preferences.getBoolean("firstOpen", false)) {
            // On first open, highlight the create poll button
            ActivityHost host = new ActivityHost(this);
            Highlight.Options builder = new Highlight.Options();
            // These are defaults. The styled attributes read below override them, and several are
            // then replaced again by explicit values before the Highlight is built.
            builder.textColor = -1;
            builder.descriptionTextColor = Color.argb(179, 255, 255, 255);
            builder.outerCircleColor = Color.argb(244, 63, 81, 181);
            builder.targetCircleColor = -1;
            builder.dismissible = true;
            builder.drawShadow = true;
            builder.cancelable = true;
            builder.tintMode = PorterDuff.Mode.MULTIPLY;
            builder.dimBackground = true;
            builder.titleGravity = 8388611;
            builder.descriptionGravity = 8388611;



            // The background circle, target pulse and text bounds each get their own Paint or
            // geometry objects up front; later code sets colors and alpha on these same Paint
            // instances.
            CircleShape shapeAnimator = new CircleShape();
            Paint paint = new Paint();
            shapeAnimator.paint = paint;
            paint.setAntiAlias(true);
            shapeAnimator.center = new PointF();
            shapeAnimator.origin = new PointF();
            builder.background = shapeAnimator;
            TargetPulse pulse = new TargetPulse();
            builder.targetHighlight = pulse;
            TextBounds textBounds = new TextBounds();
            textBounds.rect = new RectF();
            builder.textBounds = textBounds;
            builder.host = host;


            // Sizes are given in dp and scaled to pixels. With density 2.0, targetRadius is 88 px,
            // titleTextSize 44 px and maxTextWidth 800 px.
            float density = getResources().getDisplayMetrics().density;
            builder.targetRadius = 44.0F * density;
            builder.titleTextSize = 22.0F * density;
            builder.descriptionTextSize = 18.0F * density;
            builder.maxTextWidth = 400.0F * density;
            builder.textPadding = 40.0F * density;
            builder.textSpacing = 20.0F * density;
            builder.edgePadding = density * 16.0F;


            Context themeContext = this;
            TypedValue resolvedAttr = new TypedValue();
            Resources.Theme theme = themeContext.getTheme();
            theme.resolveAttribute(R.attr.materialTapTargetTheme, resolvedAttr, true);
            @StyleRes
            int textThemeRes = resolvedAttr.resourceId;
            // The style comes from the theme attribute materialTapTargetTheme. Each getter falls
            // back to the value already in builder when the style does not set that index, and the
            // array is recycled below once it has been read.
            TypedArray attributes = obtainStyledAttributes(textThemeRes, HighlightStyleable.ATTRS);
            builder.textColor = attributes.getColor(14, builder.textColor);
            builder.descriptionTextColor = attributes.getColor(20, builder.descriptionTextColor);
            builder.title = attributes.getString(13);
            builder.description = attributes.getString(19);
            builder.outerCircleColor = attributes.getColor(2, builder.outerCircleColor);
            builder.targetCircleColor = attributes.getColor(6, builder.targetCircleColor);
            builder.targetRadius = attributes.getDimension(7, builder.targetRadius);
            builder.titleTextSize = attributes.getDimension(16, builder.titleTextSize);
            builder.descriptionTextSize = attributes.getDimension(22, builder.descriptionTextSize);
            builder.maxTextWidth = attributes.getDimension(12, builder.maxTextWidth);
            builder.textPadding = attributes.getDimension(26, builder.textPadding);
            builder.textSpacing = attributes.getDimension(8, builder.textSpacing);
            builder.edgePadding = attributes.getDimension(27, builder.edgePadding);
            builder.drawShadow = attributes.getBoolean(0, builder.drawShadow);
            builder.cancelable = attributes.getBoolean(1, builder.cancelable);
            builder.tintTarget = attributes.getBoolean(4, builder.tintTarget);
            builder.transparentTarget = attributes.getBoolean(3, builder.transparentTarget);
            builder.titleTypefaceStyle = attributes.getInt(17, builder.titleTypefaceStyle);
            builder.descriptionTypefaceStyle = attributes.getInt(23, builder.descriptionTypefaceStyle);
            String titleFontFamily = attributes.getString(15);
            builder.titleTypeface = Typefaces.resolve(attributes.getInt(18, 0), builder.titleTypefaceStyle, titleFontFamily);
            String descriptionFontFamily = attributes.getString(21);
            builder.descriptionTypeface = Typefaces.resolve(attributes.getInt(24, 0), builder.descriptionTypefaceStyle, descriptionFontFamily);
            builder.buttonText = attributes.getString(5);
            attributes.getColor(9, builder.outerCircleColor);
            attributes.getColorStateList(10);


            PorterDuff.Mode Mode;
            // The style's integer picks a PorterDuff mode; any other value, including the -1
            // returned when the attribute is unset, keeps builder.tintMode, set to MULTIPLY above.
            switch (attributes.getInt(11, -1)) {
                case 3:
                    Mode = PorterDuff.Mode.SRC_OVER;
                    break;
                case 5:
                    Mode = PorterDuff.Mode.SRC_IN;
                    break;
                case 9:
                    Mode = PorterDuff.Mode.SRC_ATOP;
                    break;
                case 14:
                    Mode = PorterDuff.Mode.MULTIPLY;
                    break;
                case 15:
                    Mode = PorterDuff.Mode.SCREEN;
                    break;
                case 16:
                    Mode =PorterDuff.Mode.valueOf("ADD");
                    break;
                default:
                    Mode = builder.tintMode;
            }

            builder.tintMode = Mode;


            // A target id from the style is looked up first, but the explicit lookup of
            // create_new_poll_button further down replaces targetView and hasTarget either way.
            int parentTargetId = attributes.getResourceId(25, 0);
            attributes.recycle();

            if (parentTargetId != 0) {
                View parentTarget = findViewById(parentTargetId);
                builder.targetView = parentTarget;
                if (parentTarget != null) {
                    builder.hasTarget = true;
                }
            }

            // The root used for the overlay is the parent of the content view, so the highlight is
            // drawn over the whole window content, not inside the app layout.
            View contentView = findViewById(android.R.id.content);
            if (contentView != null) {
                builder.rootView = (View) contentView.getParent();
            }



            // hasTarget follows only this lookup, so the highlight is skipped if the button is
            // missing from the layout.
            builder.targetView = findViewById(R.id.create_new_poll_button);

            builder.hasTarget = builder.targetView != null;


            // Title, description, button text, fonts and outer color set here win over anything
            // the style provided.
            builder.title = getString(R.string.tap_target_intro_title);
            builder.description = getString(R.string.tap_target_intro_description);
            builder.buttonText = getString(R.string.got_it_string);


            builder.titleTypeface = FontLoader.load(getApplicationContext(), R.font.dejavu_sans);
            builder.titleTypefaceStyle = 0;
            builder.descriptionTypeface = FontLoader.load(getApplicationContext(), R.font.dejavu_sans);
            builder.descriptionTypefaceStyle = 0;
            builder.dismissible = true;
            builder.outerCircleColor = ContextColors.getColor(this, R.color.TapTargetOuterCircleColor);


            SharedPrefsHolder prefsHolder = new SharedPrefsHolder(preferences);
            builder.callback = prefsHolder;
            Highlight tapTarget;
            // A Highlight is built only with a target and at least a title or a description;
            // otherwise tapTarget stays null and nothing is shown.
            if (builder.hasTarget && (builder.title != null || builder.description != null)) {
                tapTarget = new Highlight(builder);
                // Supplies an interpolator when neither the defaults nor the style gave one, since
                // the reveal animator below reads it.
                if (builder.interpolator == null) {
                    builder.interpolator = new AccelerateDecelerateInterpolator();
                }
                // Each paint takes both the color and that color's alpha, and the alpha is also
                // kept on the shape. A color with alpha 244 draws the circle at 244 of 255.
                int outerColor = builder.outerCircleColor;
                paint.setColor(outerColor);
                shapeAnimator.alpha = Color.alpha(outerColor);
                paint.setAlpha(shapeAnimator.alpha);
                int targetColor = builder.targetCircleColor;
                Paint pulsePaint = pulse.paint;
                pulsePaint.setColor(targetColor);
                pulse.alpha = Color.alpha(targetColor);
                pulsePaint.setAlpha(pulse.alpha);
                pulse.animationDuration = 150;
                pulse.enabled = true;
                // The pulse animates in 150 ms steps around a radius equal to the target radius.
                pulse.radius = builder.targetRadius;
            } else {
                tapTarget = null;
            }

            // The reveal is skipped when the state is already 1 or 2; setState(1) below marks this
            // instance the same way, so a second call does not restart it.
            if (tapTarget != null) {
                int state = tapTarget.state;
                if (state != 1 && state != 2) {
                    Highlight.OverlayView targetView = tapTarget.overlay;
                    ViewGroup root = targetView.options.host.getRootGroup();
                    // An overlay still showing, or any view with the prompt id already in the
                    // root, is finished first so two prompts are never stacked.
                    if (tapTarget.isShowing() || root.findViewById(R.id.material_target_prompt_view) != null) {
                        tapTarget.finish(tapTarget.state);
                    }

                    // The overlay joins the root before the layout listener is added to its
                    // parent's observer, because the observer is reached through getParent.
                    root.addView(targetView);
                    ViewTreeObserver observer = ((ViewGroup) targetView.getParent()).getViewTreeObserver();
                    if (observer.isAlive()) {
                        observer.addOnGlobalLayoutListener(tapTarget.layoutListener);
                    }

                    // Layout and progress are reset before the animator starts, so the first frame
                    // draws from progress 0.
                    tapTarget.setState(1);
                    tapTarget.updateLayout();
                    tapTarget.setProgress(0.0F, 0.0F);
                    tapTarget.prepare();
                    // Animates from 0 to 1 over 225 ms; ProgressUpdateListener pushes each value
                    // to the highlight and RevealEndListener handles the end of the reveal.
                    tapTarget.animator = ValueAnimator.ofFloat(0f,1f);
                    tapTarget.animator.setInterpolator(targetView.options.interpolator);
                    tapTarget.animator.setDuration(225L);
                    tapTarget.animator.addUpdateListener(new ProgressUpdateListener(tapTarget));
                    tapTarget.animator.addListener(new RevealEndListener(tapTarget));
                    tapTarget.animator.start();

                }
            }
        }

        // Remote Configuration
        remoteConfig = ComponentRegistry.getInstance().get(RemoteConfigProvider.class).getDefault();
        ConfigSettings.Builder configSettings = new ConfigSettings.Builder();
        int[] backoffDurations = com.google.firebase.remoteconfig.internal.c_2.j;
        // The minimum fetch interval is set to 5 seconds.
        configSettings.minimumFetchIntervalSeconds = 5L;
        ConfigSettings settings = new ConfigSettings(configSettings);
        // Applying the settings runs as a task on the config client's executor and is not awaited,
        // so the code below continues at once.
        Tasks.call(remoteConfig.executor, new ApplySettingsCall(remoteConfig, settings));

        // Read the default values from the bundled XML resource
        RemoteConfigClient config = remoteConfig;
        Context configContext = config.context;
        // Defaults are read from res/xml/remote_config_defaults into a string map. For example, an
        // entry holding key "a" and value "b" becomes a -> b, and a repeated key keeps the last
        // value read.
        HashMap defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // A small state machine: START_TAG records the tag name, TEXT is stored as key or
                // value by that name, and the END_TAG of "entry" commits the pair.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry missing its key or value is logged and dropped; both are then
                        // cleared so parts of one entry never carry into the next.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag means whitespace text between elements
                        // has no current tag and is ignored.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error ends the loop, but entries already put in defaults are kept and still
            // stored below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        try {
            com.google.firebase.remoteconfig.internal.b.a_2 containerBuilder = com.google.firebase.remoteconfig.internal.b.c();
            // The map becomes a JSONObject and is passed to the defaults cache, with
            // DefaultsContinuation chained on success on the inline executor.
            containerBuilder.a = new JSONObject(defaults);
            com.google.firebase.remoteconfig.internal.b defaultsContainer = containerBuilder.a();
            config.defaultsCache.d(defaultsContainer).onSuccessTask(directExecutor, new DefaultsContinuation(16));
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }

        // Fetch and activate the remote values
        RemoteConfigClient fetchConfig = remoteConfig;
        com.google.firebase.remoteconfig.internal.c_2 fetchHandler = fetchConfig.fetchHandler;
        com.google.firebase.remoteconfig.internal.d_2 fetchMetadata = fetchHandler.g;
        long defaultFetchInterval = com.google.firebase.remoteconfig.internal.c_2.i;
        // The interval is read from the stored metadata preferences, falling back to the handler's
        // default constant when none has been saved.
        long minimumFetchInterval = fetchMetadata.a.getLong("minimum_fetch_interval_in_seconds", defaultFetchInterval);
        // The headers are copied into a new map before the fetch-type header is added, so the
        // handler's own header map is not changed.
        HashMap headers = new HashMap<>(fetchHandler.h);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        Task cachedConfigTask = fetchHandler.e.b();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, headers);
        // The fetch starts only after the cached-config task completes and runs on the handler's
        // executor; Continuations(17) then runs on success on the inline executor.
        Task fetchTask = cachedConfigTask.continueWithTask(fetchHandler.c, fetchContinuation)
                .onSuccessTask(directExecutor, new Continuations(17));
        ConfigContinuation activateContinuation = new ConfigContinuation(fetchConfig, 5);
        // Activation runs only if the fetch succeeded, but ConfigCompleteListener is added with
        // addOnCompleteListener and so is called whether the chain succeeds or fails.
        fetchTask.onSuccessTask(fetchConfig.executor, activateContinuation)
                .addOnCompleteListener(new ConfigCompleteListener(this, preferences));


        //////////////////////////////////////////////////////Done with remote config//////////////////////////////////////////////////////

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline and shows a long
        // snackbar; the screen still loads.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (!isConnected) {
            Snackbar.make(mainLayout, getString(R.string.warning_subscription_conneciton), Snackbar.LENGTH_LONG).show();
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the key's presence is checked, so any stored answer, true or false, keeps the
        // prompt from showing again.
        boolean has_answered_prompt = sharedPreferences.contains("pref_send_usage_statistics");


        try  {
            if (!has_answered_prompt) {
                View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, null);
                BottomSheetDialog dialog = new BottomSheetDialog(this);

                dialog.setContentView(bottomSheetView);
                // The sheet cannot be cancelled, so the user has to press one of its buttons to
                // dismiss it.
                dialog.setCancelable(false);
                dialog.show();

                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

                Button yes_button = dialog.findViewById(R.id.yes_button);
                Button no_button = dialog.findViewById(R.id.no_button);

                if (yes_button != null) {
                    // Each listener gets the same preferences and the dialog so that it can store
                    // the answer and close the sheet.
                    yes_button.setOnClickListener(new AnalyticsOptOutListener(this, sharedPref,
                            dialog));
                }

                if (no_button != null)
                    no_button.setOnClickListener(new AnalyticsOptInListener(this, sharedPref, dialog));
            }
        } catch (Exception e) {
           // Any exception while building or showing the sheet is sent to Crashlytics, and
           // onCreate still completes.
           FirebaseCrashlytics.getInstance().recordException(e);
        }


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull final MenuItem menuItem) {
        // Each handled item starts its action and breaks, and every path ends by returning the
        // superclass result.
        switch (menuItem.getItemId()) {


            case R.id.action_new_consent:

                // Shows the consent screen again for an existing user through the AppLovin CMP
                // service, with an ApiClient(9) as the callback.
                AppLovinSdk.getInstance(this).getCmpService().showCmpForExistingUser(this, new ApiClient(9));

                break;
            case R.id.subscribe: {
                // The profile page opens in a browser view at the app's base URL plus
                // "/userProfile".
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(AppUrls.getBaseUrl(this) + "/userProfile"));
                startActivity(intent);
            }
            break;

            case R.id.action_settings: {
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.about_us: {
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.action_rate_us: {
                final String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
                Intent gotoStore = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName));
                startActivity(gotoStore);
                break;
            }
            default:
                break;
        }

        // The superclass result is returned for handled items as well.
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Removing the listener and clearing the field pairs each pause with the add in onResume,
        // so only one listener is active while the screen is shown.
        if (minVersionListener != null) {
            ApiClient.reference("minVersion").removeEventListener(minVersionListener);
            minVersionListener = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The banner is shown only for a signed-in user; a new sign-in reaches the banner through
        // onActivityResult instead.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            AdManager.showBannerAd(findViewById(R.id.bannerContainer), this);
        }

        // Each resume selects the polls entry in the bottom bar again.
        bottomNavigation.setSelectedItemId(R.id.pollFragmentNavigation);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing key reads as 1, so a fresh install starts counting. Resumes 1, 2 and 3 write
        // 2, 3 and 4, and the fourth resume reads 4 and shows the prompt. A stored 0 means the
        // user asked never to be prompted, and nothing is written.
        int rateDialogCount = prefs.getInt("rateDialogCount", 1);


        if (rateDialogCount != 0) {
            // After the first prompt the count runs 5, 6, 7, 8. Reading 8 shows the prompt and
            // writes 5 again, so it repeats every fourth resume until a callback sets 0.
            if (rateDialogCount == 4 || rateDialogCount == 8) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                if (rateDialogCount == 4) {
                    editor.putInt("rateDialogCount", rateDialogCount + 1);
                } else {
                    editor.putInt("rateDialogCount", 5);
                }
                editor.apply();
                final ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
                final Bundle confirmDialogParameters = new Bundle();
                // 509 links this dialog to onDialogPositive and onDialogCancel, which act only on that
                // code.
                confirmDialogParameters.putInt("requestCode", 509);
                confirmDialogParameters.putString("title", getString(R.string.rate_app_dialog_message));
                confirmDialogParameters.putString("message", getString(R.string.rate_app_dialog_add_on));
                confirmDialogParameters.putBoolean("doNotShowAgainCheckBox", true);
                confirmDialogParameters.putString("doNotShowAgainCheckBoxText",
                        getString(R.string.donot_show_again_string));
                confirmDialogParameters.putString("positiveAction", getString(R.string.rate_app));
                confirmDialogParameters.putString("negativeAction", getString(R.string.remind_me_later_string));
                confirmDialogParameters.putBoolean("cancellable", true);
                confirmDialogFragment.setArguments(confirmDialogParameters);
                confirmDialogFragment.setCancelable(false);

                try {
                    // Showing the dialog can throw, for example once the fragment manager's state
                    // has been saved; the exception is swallowed, and since the count is already
                    // written the cycle moves on.
                    confirmDialogFragment.show(getSupportFragmentManager(), "rate_app_dialog");
                } catch (Exception e) {

                }


            } else {
                // Plain resumes just count upward toward the next prompt value.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                editor.putInt("rateDialogCount", rateDialogCount + 1);
                editor.apply();
            }
        }


        // The listener is registered only for a signed-in user, which matches onPause removing it
        // only when the field was set.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            ApiClient.reference("minVersion")
                    .addValueEventListener(minVersionListener = new ValueEventListener() {

                        @Override
                        public final void onDataChange(DataSnapshot dataSnapshot) {
                            if (dataSnapshot.getValue() != null) {
                                try {
                                    // The value is cast straight to Long; a value of another type
                                    // throws, is caught below and is recorded to Crashlytics.
                                    Long minVersion = (Long) dataSnapshot.getValue();
                                    PackageInfo pInfo = MainActivity.this.getApplicationContext().getPackageManager().
                                            getPackageInfo(MainActivity.this.getApplicationContext().getPackageName(), 0);

                                    long installedVersionCode;
                                    // From API 28 the long version code comes from VersionCodes;
                                    // older releases use the int versionCode field.
                                    if (Build.VERSION.SDK_INT >= 28) {
                                        installedVersionCode = VersionCodes.longVersionCode(pInfo);
                                    } else {
                                        installedVersionCode = pInfo.versionCode;
                                    }


                                    // With installed version 12 and minVersion 15 the update
                                    // dialog appears; a version code of 1 or less never triggers
                                    // it. The dialog cannot be cancelled.
                                    if ((installedVersionCode > 1) && (installedVersionCode < minVersion)) {
                                        RateAppDialogFragment rateAppDialogFragment = new RateAppDialogFragment();
                                        rateAppDialogFragment.setCancelable(false);
                                        rateAppDialogFragment.show
                                                (MainActivity.this.getSupportFragmentManager(), "udate_app_msg");

                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    e.printStackTrace();
                                }

                            }

                        }

                        // A cancelled read is ignored, and the listener stays registered until
                        // onPause removes it.
                        @Override
                        public final void onCancelled(DatabaseError databaseError) {

                        }
                    });
        }


    }


}
