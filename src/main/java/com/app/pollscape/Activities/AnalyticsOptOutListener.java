/*
 * Records an analytics opt-out on click: it saves pref_send_usage_statistics as false, passes
 * Boolean.FALSE through the FirebaseAnalytics instance for the activity, then dismisses the bottom
 * sheet.
 */
package com.app.pollscape.Activities;

import android.content.SharedPreferences;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsOptOutListener implements View.OnClickListener {

    public final SharedPreferences prefs;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final MainActivity activity;

    public AnalyticsOptOutListener(MainActivity mainActivity, SharedPreferences sharedPreferences, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = mainActivity;
        this.prefs = sharedPreferences;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // This writes the same key as the opt-in listener, so whichever button was clicked last
        // decides the stored value.
        prefs.edit().putBoolean("pref_send_usage_statistics", false).apply();
        FirebaseAnalytics.getInstance(mainActivity).a.zza(Boolean.FALSE);
        dialog.dismiss();
    }
}
