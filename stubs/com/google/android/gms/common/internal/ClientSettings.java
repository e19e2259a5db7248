// Stand-in for Play services' client settings (a type only here).
package com.google.android.gms.common.internal;

public class ClientSettings {
}
