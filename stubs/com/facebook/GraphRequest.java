// Stand-in for the Facebook SDK's GraphRequest: only its completion callback type is used here.
package com.facebook;

public class GraphRequest {
    // Told the response of a finished request.
    public interface b {
        void a(n1.v_2 response);
    }
}
