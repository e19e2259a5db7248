/*
 * Shows the general preferences and keeps the summaries of the notification sound, chart type and
 * theme entries matched to their values. onCreate writes the summaries from the stored values, and
 * onResume makes this fragment the change listener of those three entries. onPreferenceChange
 * rewrites a summary from the incoming value and, for theme, also applies the night mode through
 * ThemeManager.
 */
package com.app.pollscape.Fragments;

import compat.ViewPropertiesHelper;
import core.ApiClient;
import theme.ThemeManager;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.app.pollscape.R;

public class SettingsFragment extends PreferenceFragment
        implements Preference.OnPreferenceChangeListener {
    public static final int DEFAULT_VARIANT = 0;

    public SettingsFragment() {}

    public SettingsFragment(int variant) {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_general);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // An unset sound falls back to the system default notification URI. When no Ringtone can
        // be resolved for the URI, the summary reads silent.
        String soundUriString = preferences.getString("pref_notification_sound",
                Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        Uri soundUri = Uri.parse(soundUriString);
        Ringtone sound = RingtoneManager.getRingtone(getActivity(), soundUri);
        Preference soundPref = findPreference("pref_notification_sound");
        if (sound != null) {
            soundPref.setSummary(sound.getTitle(getActivity()));
        } else {
            soundPref.setSummary(getString(R.string.silent));
        }

        final int lineChart = 0;

        // The value is stored as a numeric string, so a non-numeric value throws here. 0 means
        // line chart, and any other number, for example "1", means bar chart.
        int chartTypeInt = Integer.parseInt(preferences.getString("pref_chart_type", "0"));
        Preference typePref = findPreference("pref_chart_type");
        if (chartTypeInt == lineChart) {
            typePref.setSummary(getString(R.string.line_chart));
        } else {
            typePref.setSummary(getString(R.string.bar_chart));
        }

        final int light = 0;
        final int dark = 1;
        final int system = 2;

        // The default "2" maps to the system setting. A value outside 0 to 2 matches no case and
        // leaves whatever summary pref_general gave.
        int themeInt = Integer.parseInt(preferences
                .getString("pref_theme", String.valueOf(system)));
        Preference themePref = findPreference("pref_theme");
        switch (themeInt) {
            case light:
                themePref.setSummary(getString(R.string.light));
                break;
            case dark:
                themePref.setSummary(getString(R.string.dark));
                break;
            case system:
                themePref.setSummary(getString(R.string.set_by_battery_save_or_system));
                break;
        }
    }

    @Override
    public boolean onPreferenceChange(Preference pref, Object value) {
        if (pref.getKey().equals("pref_notification_sound")) {
            String soundUriString = (String) value;
            Uri soundUri = Uri.parse(soundUriString);
            Ringtone sound = RingtoneManager.getRingtone(getActivity(), soundUri);
            if (sound != null) {
                pref.setSummary(sound.getTitle(getActivity()));
            } else {
                pref.setSummary("Silent");
            }
        } else if (pref.getKey().equals("pref_chart_type")) {
            String valueString = (String) value;
            int typeInt = Integer.parseInt(valueString);
            final int lineChart = 0;
            if (typeInt == lineChart) {
                pref.setSummary(getString(R.string.line_chart));
            } else {
                pref.setSummary(getString(R.string.bar_chart));
            }
        } else if (pref.getKey().equals("pref_theme")) {
            String valueString = (String) value;
            int themeInt = Integer.parseInt(valueString);
            final int light = 0;
            final int dark = 1;
            final int system = 2;
            switch (themeInt) {
                case light:
                    pref.setSummary(getString(R.string.light));
                    // The summary and the night mode are set together; for example, "1" gives the
                    // dark summary and MODE_NIGHT_YES.
                    ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    break;
                case dark:
                    pref.setSummary(getString(R.string.dark));
                    ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    break;
                case system:
                    pref.setSummary(getString(R.string.set_by_battery_save_or_system));
                    ThemeManager.setNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                    break;
            }
        }
        // Returning true lets every change be saved, including changes that no branch handles.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sets the listener again. A Preference holds a single change listener, so
        // repeated calls replace it rather than stack. All three keys must exist in pref_general,
        // or findPreference returns null.
        Preference soundPref = findPreference("pref_notification_sound");
        soundPref.setOnPreferenceChangeListener(this);
        Preference typePref = findPreference("pref_chart_type");
        typePref.setOnPreferenceChangeListener(this);
        Preference themePref = findPreference("pref_theme");
        themePref.setOnPreferenceChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The insets listener is installed on the root view before the superclass sets the view
        // up.
        ApiClient insetsListener = new ApiClient(10);
        ViewPropertiesHelper.Compat.setOnApplyWindowInsetsListener(view, insetsListener);
        super.onViewCreated(view, savedInstanceState);
    }
}
