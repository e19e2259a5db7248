package common;

import android.content.Context;
import android.preference.PreferenceManager;

import com.app.pollscape.R;

/**
 * The web base URL of share links and web pages. Remote config sets it: ConfigCompleteListener
 * copies the config value into the default preferences under the same key.
 */
public final class AppUrls {

    public static String getBaseUrl(Context context) {
        // Until a fetch has stored it, the value is the bundled remote config default.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(
                context.getString(R.string.config_key_base_url), context.getString(R.string.default_base_url));
    }
}
