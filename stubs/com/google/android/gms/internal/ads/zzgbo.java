// Stand-in for a Google Mobile Ads internal (R8-named): an asynchronous function: turns a value into a future.
package com.google.android.gms.internal.ads;

import futures.ResultFuture;

public interface zzgbo {
    ResultFuture zza(Object value) throws Exception;
}
