// Stand-in for Crashlytics' data-collection arbiter: the collection switch, its stored copy, and a
// task that completes once collection is on. PollScapeApp writes its fields directly.
package p4;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class y_2 {
    public final SharedPreferences a;
    public final Object c = new Object();
    public TaskCompletionSource<Void> d = new TaskCompletionSource<>();
    public boolean e;
    public boolean f;
    public Boolean g;

    public y_2(SharedPreferences prefs) {
        a = prefs;
    }

    // Collection is on unless it was switched off.
    public boolean a() {
        return g == null || g;
    }
}
