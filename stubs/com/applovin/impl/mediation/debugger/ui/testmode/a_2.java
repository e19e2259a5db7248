// Stand-in for an AppLovin SDK internal: the test-mode screen's click hand-offs; the debugger is not rebuilt, so they do nothing.
package com.applovin.impl.mediation.debugger.ui.testmode;

import android.view.View;

public class a_2 {
    public static void a(a_2 screen, View view) {
    }

    public static void b(a_2 screen, View view) {
    }

    public static void c(a_2 screen, View view) {
    }
}
