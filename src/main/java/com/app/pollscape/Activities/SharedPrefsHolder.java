package com.app.pollscape.Activities;

import android.content.SharedPreferences;

import highlight.Highlight;

/**
 * The first-open highlight's state callback: once the prompt is gone it clears firstOpen, so the
 * highlight shows only once.
 */
public final class SharedPrefsHolder implements Highlight.StateListener {

    public final SharedPreferences preferences;


    public SharedPrefsHolder(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onStateChanged(Highlight highlight, int state) {
        if (state == Highlight.STATE_FINISHED || state == Highlight.STATE_DISMISSED) {
            preferences.edit().putBoolean("firstOpen", false).apply();
        }
    }
}
