// Stand-in for Remote Config's realtime-update HTTP client: there is no realtime server here; it
// only names the endpoint for a namespace and puts the installation's credentials on a connection.
package com.google.firebase.remoteconfig.internal;

import java.net.HttpURLConnection;

public final class e_2 {
    // The config namespace.
    public final String l;

    public e_2(String namespace) {
        l = namespace;
    }

    public String c(String namespace) {
        return "https://firebaseremoteconfigrealtime.googleapis.com/v1/namespaces/" + namespace + ":streamFetchInvalidations";
    }

    public void i(HttpURLConnection connection, String installationId, String authToken) {
        connection.setRequestProperty("X-Goog-Firebase-Installations-Auth", authToken);
        connection.setRequestProperty("X-Goog-Installation-Id", installationId);
    }
}
