/*
 * Records an analytics opt-in on click: it saves pref_send_usage_statistics as true, passes
 * Boolean.TRUE through the FirebaseAnalytics instance for the activity, then dismisses the bottom
 * sheet.
 */
package com.app.pollscape.Activities;

import android.content.SharedPreferences;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsOptInListener implements View.OnClickListener {

    public final MainActivity activity;
    public final SharedPreferences prefs;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public AnalyticsOptInListener(MainActivity mainActivity, SharedPreferences sharedPreferences, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = mainActivity;
        this.prefs = sharedPreferences;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        // apply() writes the preference in the background, so the sheet is dismissed without
        // waiting for the disk write.
        prefs.edit().putBoolean("pref_send_usage_statistics", true).apply();
        FirebaseAnalytics.getInstance(mainActivity).a.zza(Boolean.TRUE);
        dialog.dismiss();
    }
}
