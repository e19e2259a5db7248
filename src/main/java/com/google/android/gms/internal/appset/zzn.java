/*
 * Client builder: each buildClient call returns a new zzd made from the given context, looper,
 * client settings, and the connection and failure callbacks.
 */
package com.google.android.gms.internal.appset;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

/**
 * Builds the app set client.
 */
final class zzn extends Api.AbstractClientBuilder {

    /**
     * The builder holds no fields.
     */
    public zzn() {

    }

    @Override
    public final Api.Client buildClient(Context context, Looper clientLooper, ClientSettings clientSettings,
                                     Object options, ConnectionCallbacks callback, OnConnectionFailedListener connectionFailedListener) {
        return new zzd(context, clientLooper, clientSettings, callback, connectionFailedListener);
    }
}
