// Stand-in for a Google Mobile Ads internal (R8-named): future helpers: a future that is already done.
package com.google.android.gms.internal.ads;

import futures.ResultFuture;

public final class zzgch {
    public static <V> ResultFuture<V> zzh(V value) {
        ResultFuture<V> future = new ResultFuture<>();
        future.complete(value);
        return future;
    }
}
