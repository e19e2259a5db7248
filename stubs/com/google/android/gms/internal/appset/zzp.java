// Stand-in for Play services' app set id client API (R8-named; a type only here).
package com.google.android.gms.internal.appset;

public class zzp {
}
