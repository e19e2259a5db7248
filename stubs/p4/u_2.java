// Stand-in for Crashlytics' core: holds the data-collection arbiter.
package p4;

import android.content.SharedPreferences;

public final class u_2 {
    public final y_2 b;

    public u_2(SharedPreferences prefs) {
        b = new y_2(prefs);
    }
}
