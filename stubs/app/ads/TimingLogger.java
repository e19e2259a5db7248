// Stand-in for a Google Mobile Ads internal that SettingsCallback calls: timing reports, which go nowhere.
package app.ads;

import com.google.android.gms.internal.ads.zzdrw;

public final class TimingLogger {
    public static void log(zzdrw sink, String name, long millis) {
    }
}
