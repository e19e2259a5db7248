// Stand-in for an AppLovin SDK internal: a debugger-screen hand-off; the SDK is not rebuilt, so it does nothing.
package com.applovin.impl;

import com.applovin.impl.sdk.j;
import com.applovin.mediation.MaxDebuggerWaterfallSegmentsActivity;

public class b0_2 {
    public static void b(z_2 owner, kb item, j sdk, MaxDebuggerWaterfallSegmentsActivity activity) {
    }
}
