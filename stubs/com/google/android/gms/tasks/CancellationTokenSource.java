// Stand-in for Play services CancellationTokenSource: nothing here waits on a token, so cancel has no effect.
package com.google.android.gms.tasks;

public class CancellationTokenSource {
    public void cancel() {
    }
}
