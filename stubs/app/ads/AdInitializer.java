// Stand-in for a Google Mobile Ads internal that AdInitTask reads: what to start the signal collector with.
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public class AdInitializer {
    public Context context;
    public VersionInfoParcel versionInfo;
    public boolean enabled;
    public final ErrorLogger errorLogger = new ErrorLogger();

    public static class ErrorLogger {
        // Nothing is sent.
        public void zzc(int code, long elapsedMillis, Throwable error) {
        }
    }
}
