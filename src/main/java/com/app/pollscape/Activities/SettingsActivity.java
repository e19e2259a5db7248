package com.app.pollscape.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.pollscape.Fragments.SettingsFragment;
import com.app.pollscape.R;

/**
 * The settings screen: hosts SettingsFragment, a platform PreferenceFragment, so it goes through
 * the platform fragment manager.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getString(R.string.title_activity_settings));
        // A recreated activity gets the fragment back from the saved state.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
