// Stand-in for an AppLovin SDK internal: a result hand-off; no mediation runs, so it does nothing.
package com.applovin.impl.mediation;

import com.applovin.impl.fi;

public class MediationServiceImpl {
    public static void b(MediationServiceImpl service, g_2 adapter, fi owner, String result) {
    }
}
