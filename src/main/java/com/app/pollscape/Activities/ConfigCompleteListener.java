/*
 * Copies remote config values into SharedPreferences after a fetch task completes, but only when
 * the task succeeded. Two strings are read by key through remoteConfig.a. One boolean flag is
 * resolved by hand, first from the cached value and then from the defaults. All three go into one
 * editor and are applied together. A failed task writes nothing, so earlier stored values stay.
 */
package com.app.pollscape.Activities;

import android.content.SharedPreferences;

import com.app.pollscape.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.regex.Pattern;

public final class ConfigCompleteListener implements OnCompleteListener {

    public final SharedPreferences prefs;
    public final MainActivity activity;

    public ConfigCompleteListener(MainActivity mainActivity, SharedPreferences sharedPreferences) {
        this.activity = mainActivity;
        this.prefs = sharedPreferences;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        if(task.isSuccessful()) {
            SharedPreferences.Editor editor = prefs.edit();
            // The preference key and the remote config key are the same string resource.
            editor.putString(mainActivity.getString(R.string.config_key_base_url), mainActivity.remoteConfig.a(mainActivity.getString(R.string.config_key_base_url)));
            String flagKey = mainActivity.getString(R.string.remote_flag_key);
            j5.e_2 firebaseRemoteConfig = mainActivity.remoteConfig;
            String string = mainActivity.getString(R.string.remote_flag_key);
            k5.f_2 firebaseRemoteConfigValueImpl = firebaseRemoteConfig.h;
            k5.c_2 configCacheClient = firebaseRemoteConfigValueImpl.c;
            String cachedValue = k5.f_2.b(configCacheClient, string);
            Pattern falsePattern = k5.f_2.f;
            Pattern truePattern = k5.f_2.e;
            // Starts true, so a cached or default value that matches truePattern keeps the flag on
            // without a second assignment.
            boolean enabled = true;
            // Parses the cached value first, falling back to the default value
            resolve:
            {
                // A cached value that matches neither pattern does not decide the flag and falls
                // through to the defaults below.
                if (cachedValue != null) {
                    if (truePattern.matcher(cachedValue).matches()) {
                        firebaseRemoteConfigValueImpl.a(string, configCacheClient.c());
                        break resolve;
                    }
                    if (falsePattern.matcher(cachedValue).matches()) {
                        firebaseRemoteConfigValueImpl.a(string, configCacheClient.c());
                        enabled = false;
                        break resolve;
                    }
                }
                // Defaults come from the d field. A default matching truePattern leaves enabled
                // true. One matching only falsePattern sets it false. One matching neither, or a
                // missing default, calls k5.f_2.c and sets it false. Example: no cached value and
                // no default gives false.
                String defaultValue = k5.f_2.b(firebaseRemoteConfigValueImpl.d, string);
                if (defaultValue != null) {
                    if (!truePattern.matcher(defaultValue).matches()) {
                        if (!falsePattern.matcher(defaultValue).matches()) {
                            k5.f_2.c(string, "Boolean");
                        }
                        enabled = false;
                    }
                } else {
                    k5.f_2.c(string, "Boolean");
                    enabled = false;
                }
            }
            // flagKey and string are read from the same resource, so they hold the same text.
            editor.putBoolean(flagKey, enabled);
            editor.putString(mainActivity.getString(R.string.remote_text_key), mainActivity.remoteConfig.a(mainActivity.getString(R.string.remote_text_key)));
            editor.apply();
        }
    }
}
