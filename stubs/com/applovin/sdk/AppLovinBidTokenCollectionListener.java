// Stand-in for AppLovin's bid-token listener (a type only here).
package com.applovin.sdk;

public interface AppLovinBidTokenCollectionListener {
}
