// Stand-in for AndroidX ActivityOptionsCompat under its obfuscated name: a(activity) is makeSceneTransitionAnimation with no shared elements; a_2.a holds the platform options.
package G;

import android.app.Activity;
import android.app.ActivityOptions;

public class c_2 {
    public static a_2 a(Activity activity) {
        return new a_2(ActivityOptions.makeSceneTransitionAnimation(activity));
    }

    public static final class a_2 {
        public final ActivityOptions a;

        a_2(ActivityOptions options) {
            a = options;
        }
    }
}
