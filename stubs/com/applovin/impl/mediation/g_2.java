// Stand-in for an AppLovin SDK internal: an activity hand-off; no mediation runs, so it does nothing.
package com.applovin.impl.mediation;

import android.app.Activity;

public class g_2 {
    public static void v(g_2 adapter, Activity activity) {
    }
}
