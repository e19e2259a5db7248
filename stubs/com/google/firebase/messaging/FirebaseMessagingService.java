// Stand-in for Firebase's messaging service: a platform Service whose message callback is onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    // Called with each message that arrives.
    public void onMessageReceived(RemoteMessage message) {
    }
}
