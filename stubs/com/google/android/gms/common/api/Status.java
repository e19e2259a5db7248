// Stand-in for Play services Status: the outcome code and message of a Play services call.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

public final class Status {
    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    // Codes above zero are failures.
    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
