// Stand-in for Firebase Auth's MultiFactorInfo: one enrolled second factor (a type only here).
package com.google.firebase.auth;

public abstract class MultiFactorInfo {
}
