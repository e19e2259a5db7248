/*
 * Runs once at application start and must do its first step before anything else touches the
 * instance from i_2.a(): it sets config.h, or throws as the two quoted messages describe if that
 * instance or its config is already in use. It then registers the community_polls channel on API
 * 26 and up. Only when a user is signed in does it read two preferences: the saved theme, which
 * sets the default night mode, and the usage-statistics choice. That choice is written to the
 * crash-reporting arbiter's state and passed to analytics.
 */
package com.app.pollscape;

import E4.h_2;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import p4.u_2;
import p4.y_2;

import app.util.NotificationHelper;

import y0.b;

import z4.c_2;
import z4.i_2;

/**
 * Application subclass. Persistence and the community channel are set up on every start; theme and
 * usage-statistics choices are applied only when mAuth.getCurrentUser() is non-null.
 */
public class PollScapeApp extends b {
    @Override
    public final void onCreate() {
        super.onCreate();
        // offline persistence has to be switched on before the database is first used
        i_2 database = i_2.a();
        // The test and the write to config.h run while holding first the instance's monitor and
        // then the config's. This means no other thread can begin using either between the check
        // and the write. The thrown type must be unchecked to compile here, so it escapes onCreate
        // and skips everything after it.
        synchronized (database) {
            if (database.c != null) {
                throw new c_2("Calls to setPersistenceEnabled() must be made before any other usage of FirebaseDatabase instance.");
            }
            h_2 config = database.b;
            synchronized (config) {
                if (config.j) {
                    throw new c_2("Modifications to DatabaseConfig objects must occur before they are in use");
                }
                config.h = true;
            }
        }
        // NotificationChannel exists only from API 26 (Android O), so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createChannel(
                    getApplicationContext(),
                    "community_polls",
                    getString(R.string.community_polls_channel_name),
                    getString(R.string.community_polls_channel_description),
                    NotificationManager.IMPORTANCE_DEFAULT
            );
        }
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        // With nobody signed in, neither preference is read and none of the theme, crash-reporting
        // or analytics calls below are made during this start.
        if (mAuth.getCurrentUser() != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            // The theme is stored as a string. An unset value reads as "2", which is
            // follow-the-system. A number other than 0, 1 or 2 matches no case and leaves the
            // night mode unchanged. A non-numeric string makes Integer.parseInt throw
            // NumberFormatException.
            int theme = Integer.parseInt(sharedPref.getString("pref_theme", "2"));
            // night mode: 1 = off, 2 = on, -1 = follow the system
            switch (theme) {
                case 0:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case 1:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case 2:
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
            }
            // Defaults to false, so until the user turns the preference on, false is what gets
            // passed to both the arbiter and analytics below.
            boolean shouldSendUsageStats = sharedPref.getBoolean("pref_send_usage_statistics", false);
            // crash report collection follows the user's choice
            u_2 crashlytics = FirebaseCrashlytics.getInstance().a;
            y_2 arbiter = crashlytics.b;
            synchronized (arbiter) {
                arbiter.f = false;
                arbiter.g = shouldSendUsageStats;
                // The choice is stored under firebase_crashlytics_collection_enabled in the
                // SharedPreferences held by arbiter.a. apply() updates the in-memory values at
                // once and writes to disk asynchronously.
                SharedPreferences.Editor editor = arbiter.a.edit();
                editor.putBoolean("firebase_crashlytics_collection_enabled", shouldSendUsageStats);
                editor.apply();
                // Keeps arbiter.d and arbiter.e in step with arbiter.a(). A true result completes
                // d's task once and sets e. A false result after completion swaps in a new,
                // unfinished TaskCompletionSource and clears e. Example: opting in with e false
                // completes d; a later opt-out with e true replaces d.
                synchronized (arbiter.c) {
                    if (arbiter.a()) {
                        if (!arbiter.e) {
                            arbiter.d.trySetResult(null);
                            arbiter.e = true;
                        }
                    } else if (arbiter.e) {
                        arbiter.d = new TaskCompletionSource<>();
                        arbiter.e = false;
                    }
                }
            }
            // Analytics receives the same boolean as the arbiter, so the single
            // pref_send_usage_statistics setting governs both.
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
            analytics.a.zza(shouldSendUsageStats);
        }
    }
}
