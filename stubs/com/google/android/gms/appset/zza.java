// Stand-in for Play services' app set id request (R8-named; a type only here).
package com.google.android.gms.appset;

public class zza {
    public zza(String first, String second) {
    }
}
