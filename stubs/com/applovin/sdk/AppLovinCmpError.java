// Stand-in for AppLovin's consent-flow error type (the stand-in flow never fails).
package com.applovin.sdk;

public class AppLovinCmpError {
}
