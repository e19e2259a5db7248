// Stand-in for Firebase Auth's PhoneMultiFactorInfo: a phone second factor (nothing reads its details).
package com.google.firebase.auth;

public class PhoneMultiFactorInfo extends MultiFactorInfo {
    public PhoneMultiFactorInfo(long enrollmentTimestamp, String uid, String displayName, String phoneNumber) {
    }
}
