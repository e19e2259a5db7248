// Stand-in for Remote Config's fetch handler: its executor, the cache of fetched values (e), the
// fetch metadata (g) and the custom fetch headers (h). There is no server to fetch from.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public final class c_2 {
    // Default minimum fetch interval: 12 hours.
    public static final long i = 43200L;
    // Throttling back-off steps, in minutes.
    public static final int[] j = {2, 4, 8, 16, 32, 64, 128, 256};

    public final Executor c;
    public final k5.c_2 e;
    public final d_2 g;
    public final Map<String, String> h = new HashMap<>();

    public c_2(Executor executor, k5.c_2 fetched, d_2 metadata) {
        c = executor;
        e = fetched;
        g = metadata;
    }
}
