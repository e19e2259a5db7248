package com.app.pollscape.Activities;

import android.content.SharedPreferences;

/**
 * Carries the preferences to the first-open highlight as its callback object.
 */
public final class SharedPrefsHolder {

    public final SharedPreferences preferences;


    public SharedPrefsHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

}
