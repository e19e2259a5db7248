// Stand-in for the AndroidX MultiDexApplication base: a plain Application that also hands its
// context to the Firebase stand-ins, as Firebase's start-up provider does.
package y0;

import android.app.Application;

public class b extends Application {
    public static Application app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
    }
}
