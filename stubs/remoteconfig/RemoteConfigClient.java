// Stand-in for FirebaseRemoteConfig under the name MainActivity uses: j5.e_2 does the work.
package remoteconfig;

import android.content.Context;

public class RemoteConfigClient extends j5.e_2 {
    public RemoteConfigClient(Context context) {
        super(context);
    }
}
