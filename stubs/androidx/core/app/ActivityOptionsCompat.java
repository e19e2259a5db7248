// Stand-in for AndroidX ActivityOptionsCompat: makeSceneTransitionAnimation with no shared elements, and toBundle.
package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;

/**
 * Takes no shared-element pairs, unlike ActivityOptionsCompat's overloads.
 */
public class ActivityOptionsCompat {
    private final ActivityOptions options;

    ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity) {
        return new ActivityOptionsCompat(ActivityOptions.makeSceneTransitionAnimation(activity));
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
