// Stand-in for Play services' connection-failure listener (a type only here).
package com.google.android.gms.common.api.internal;

public interface OnConnectionFailedListener {
}
