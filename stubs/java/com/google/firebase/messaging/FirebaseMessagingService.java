// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging): Google's servers are not
// on these machines. A push arrives as the service's start intent; its extras become the RemoteMessage handed to
// onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Never called here; Firebase calls it for each new token.
     */
    public void onNewToken(String token) {
    }
}
