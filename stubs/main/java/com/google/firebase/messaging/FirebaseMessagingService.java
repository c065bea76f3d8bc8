// Stand-in for Firebase Cloud Messaging's service: each start (an intent with action
// com.google.firebase.MESSAGING_EVENT) hands its extras, as a RemoteMessage, to onMessageReceived
// on a background thread, then stops that start.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        new Thread(() -> {
            try {
                if (extras != null) onMessageReceived(new RemoteMessage(extras));
            } finally {
                stopSelf(startId);
            }
        }, "firebase-messaging").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
