// Stand-in for Play In-App Review's service client: this device has no Play Store to connect to,
// so there is no connection and a review request fails at once.
package review;

import android.content.Context;

import reviewinternal.PlayLogger;
import reviewinternal.ServiceConnector;

public final class ReviewService {
    public static final PlayLogger logger = new PlayLogger("ReviewService");

    public final String packageName;
    public final ServiceConnector connection = null;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
    }
}
