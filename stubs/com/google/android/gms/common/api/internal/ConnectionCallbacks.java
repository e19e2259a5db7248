// Stand-in for Play services' connection callbacks (a type only here).
package com.google.android.gms.common.api.internal;

public interface ConnectionCallbacks {
}
