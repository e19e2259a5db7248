// Stand-in for Firebase Auth's TOTP factor details as the auth server returns them.
package com.google.android.gms.internal.firebase_auth_api;

public class zzahp {
}
