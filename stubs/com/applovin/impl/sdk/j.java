// Stand-in for an AppLovin SDK internal: the SDK object (a type only here).
package com.applovin.impl.sdk;

public class j {
}
