// Stand-in for a Google Mobile Ads internal (R8-named): a logged event (a type only here).
package com.google.android.gms.internal.ads;

public class zzfha {
}
