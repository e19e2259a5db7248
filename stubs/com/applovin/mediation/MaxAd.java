// Stand-in for AppLovin MAX's loaded-ad type (no ad is ever loaded).
package com.applovin.mediation;

public interface MaxAd {
}
