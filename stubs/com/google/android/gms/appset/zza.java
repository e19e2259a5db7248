// Stand-in for Play services' app set id request (R8-named).
package com.google.android.gms.appset;

public class zza {
    private final String first;
    private final String second;

    public zza(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
