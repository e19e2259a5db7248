// Stand-in for AppLovin MAX's error codes: the network ones the app leaves unreported.
package com.applovin.mediation;

public class MaxErrorCode {
    public static final int NETWORK_ERROR = -1000;
    public static final int NETWORK_TIMEOUT = -1001;
    public static final int NO_NETWORK = -1009;
}
