/*
 * Pairs a zzccp request with a zzcbk response in two final fields, set once by the constructor, so
 * both travel as one value.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcbk;
import com.google.android.gms.internal.ads.zzccp;

public final class AdResponseHolder {

    public final zzccp adRequest;

    public final zzcbk adResponse;

    public AdResponseHolder(zzccp adRequest, zzcbk adResponse) {
        this.adRequest = adRequest;
        this.adResponse = adResponse;
    }
}
