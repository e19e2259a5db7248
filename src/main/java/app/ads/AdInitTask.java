/*
 * Runs one ad-services setup pass. It reads the context, version info and enabled flag from the
 * AdInitializer, builds a zzarg config from debugMode and the version's b field, and hands it with
 * an application context to zzaus.zza(...).zzp(). A NullPointerException anywhere in that path is
 * caught and reported to the initializer's error logger with code 2027 and the milliseconds spent.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzare;
import com.google.android.gms.internal.ads.zzarg;
import com.google.android.gms.internal.ads.zzaus;

public final class AdInitTask implements Runnable {

    public final AdInitializer initializer;
    public final boolean debugMode;

    public AdInitTask(AdInitializer initializer, boolean debugMode) {
        this.initializer = initializer;
        this.debugMode = debugMode;
    }

    @Override
    public final void run() {
        // Taken before the try so the catch can report how long the failed attempt ran.
        long timeForLogging = System.currentTimeMillis();

        try {
            Context context = initializer.context;
            VersionInfoParcel info = initializer.versionInfo;
            boolean enabled = initializer.enabled;

            zzare builder = zzarg.zza();
            builder.zza(debugMode);
            builder.zzb(info.b);
            zzarg config = (zzarg) builder.zzbn();
            Context applicationContext = context.getApplicationContext();
            // Uses the given context itself when it has no application context, so zzaus.zza is
            // not handed a null from here.
            if (applicationContext == null) {
                applicationContext = context;
            }
            zzaus.zza(applicationContext, config, enabled).zzp();
        } catch (NullPointerException exception) {
            long elapsed = System.currentTimeMillis() - timeForLogging;
            initializer.errorLogger.zzc(2027, elapsed, exception);
        }
    }
}
