// Stand-in for the AppLovin SDK initialisation callback that AdManager hands to initializeSdk: nothing is loaded.
package listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class InitListener implements AppLovinSdk.SdkInitializationListener {
    public InitListener(AppCompatActivity activity, int kind) {
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
    }
}
