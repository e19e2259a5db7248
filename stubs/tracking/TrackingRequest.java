// Stand-in for Google Mobile Ads' tracking ping (renamed): nothing is sent.
package tracking;

import android.content.Context;

public class TrackingRequest {
    public TrackingRequest(Context context, String userAgent, String url, Object headers) {
    }

    public void zzb() {
    }
}
