// Stand-in for an app helper class that folds two library pieces: Firebase Realtime Database references by path, and
// (as an instance) the listener AppLovin calls when its consent flow ends, which has nothing left to do.
package support;

import com.applovin.sdk.AppLovinCmpError;
import com.applovin.sdk.AppLovinCmpService;

import database.DatabaseReference;
import z4.i_2;

public final class ApiClient implements AppLovinCmpService.OnCompletedListener {
    /** kind tells the folded lambdas apart; only the consent one (9) is made. */
    public ApiClient(int kind) {
    }

    public static DatabaseReference reference(String path) {
        return i_2.a().b().child(path);
    }

    @Override
    public void onCompleted(AppLovinCmpError error) {
    }
}
