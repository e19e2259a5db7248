// Stand-in for Remote Config's parameter reader: the activated set (c), the defaults (d) and the
// patterns that read a value as a boolean.
package k5;

import android.util.Log;

import com.google.firebase.remoteconfig.internal.b;

import java.util.regex.Pattern;

public final class f_2 {
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final c_2 c;
    public final c_2 d;

    public f_2(c_2 activated, c_2 defaults) {
        c = activated;
        d = defaults;
    }

    public static String b(c_2 cache, String key) {
        b container = cache.c();
        return container == null || !container.a.has(key) ? null : container.a.optString(key);
    }

    // Tells the listeners of activated-value reads; none are registered here.
    public void a(String key, b container) {
    }

    public static void c(String key, String type) {
        Log.w("FirebaseRemoteConfig", "No value of type '" + type + "' exists for parameter key '" + key + "'.");
    }
}
