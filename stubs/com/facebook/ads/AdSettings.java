// Stand-in for Meta Audience Network's ad settings: kept in the process; nothing is sent.
package com.facebook.ads;

public final class AdSettings {
    static String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] options, int country, int state) {
        dataProcessingOptions = options;
    }
}
