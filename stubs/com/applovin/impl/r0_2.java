// Stand-in for an AppLovin SDK internal: a result hand-off; the SDK is not rebuilt, so it does nothing.
package com.applovin.impl;

public class r0_2 {
    public static void M(s0_2.a_2 owner, po first, to second, s0_2 result) {
    }
}
