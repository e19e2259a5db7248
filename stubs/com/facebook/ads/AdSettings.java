// Stand-in for Meta Audience Network's ad settings: nothing is kept or sent.
package com.facebook.ads;

public final class AdSettings {
    public static void setDataProcessingOptions(String[] options, int country, int state) {
    }
}
