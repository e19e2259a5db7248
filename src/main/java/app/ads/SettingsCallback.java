/*
 * Handles a JSON settings reply. When isSuccessful is true, it stores appSettingsJson in the
 * shared settings store and, if a start time was given, logs the elapsed time under cld_s. On
 * every path that does not throw, it records the success flag on the state, passes the state's zzm
 * result to the sink, and returns a future already completed with null.
 */
package app.ads;

import android.os.SystemClock;

import com.google.android.gms.internal.ads.zzdrw;
import com.google.android.gms.internal.ads.zzfgw;
import com.google.android.gms.internal.ads.zzfha;
import com.google.android.gms.internal.ads.zzfhk;
import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.internal.ads.zzgch;

import futures.ResultFuture;

import org.json.JSONException;
import org.json.JSONObject;

public final class SettingsCallback implements zzgbo {

    public final Long startTime;
    public final zzdrw logger;
    public final zzfhk sink;
    public final zzfgw state;

    public SettingsCallback(Long startTime, zzdrw logger, zzfhk sink, zzfgw state) {
        this.startTime = startTime;
        this.logger = logger;
        this.sink = sink;
        this.state = state;
    }

    @Override
    public final ResultFuture zza(Object obj) throws JSONException {
        // optBoolean yields false when the key is absent or not a boolean, which counts as a
        // failure.
        boolean successful = ((JSONObject) obj).optBoolean("isSuccessful", false);
        if (successful) {
            JSONObject response = (JSONObject) obj;
            // getString throws JSONException when the key is missing; that leaves zza before the
            // state and sink are updated.
            String settingsJson = response.getString("appSettingsJson");
            AppContext.instance.settingsStore.zzi().updateAppSettings(settingsJson);
            Long start = this.startTime;
            if (start != null) {
                TimingLogger.log(this.logger, "cld_s", SystemClock.elapsedRealtime() - start);
            }
        }
        this.state.zzg(successful);
        zzfha result = this.state.zzm();
        this.sink.zzb(result);
        return zzgch.zzh(null);
    }
}
