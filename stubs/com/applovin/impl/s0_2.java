// Stand-in for an AppLovin SDK internal: a type with a nested type, only cast to here.
package com.applovin.impl;

public class s0_2 {
    public static class a_2 {
    }
}
