// Stand-in for Play services' app set id and its scope (a type only here: nothing reads them).
package com.google.android.gms.appset;

public class AppSetIdInfo {
    public AppSetIdInfo(String id, int scope) {
    }
}
