// Stand-in for AndroidX ActivityOptionsCompat: makeSceneTransitionAnimation with no shared elements; a holds the platform options, as its implementation's field does.
package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;

public class ActivityOptionsCompat {
    public final ActivityOptions a;

    ActivityOptionsCompat(ActivityOptions options) {
        a = options;
    }

    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity) {
        return new ActivityOptionsCompat(ActivityOptions.makeSceneTransitionAnimation(activity));
    }
}
