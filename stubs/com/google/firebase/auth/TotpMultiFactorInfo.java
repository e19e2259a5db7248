// Stand-in for Firebase Auth's TotpMultiFactorInfo: an authenticator-app second factor (nothing reads its details).
package com.google.firebase.auth;

import com.google.android.gms.internal.firebase_auth_api.zzahp;

public class TotpMultiFactorInfo extends MultiFactorInfo {
    public TotpMultiFactorInfo(String uid, String displayName, long enrollmentTimestamp, zzahp totpInfo) {
    }
}
