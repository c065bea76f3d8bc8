// Stand-in for Firebase's instance-id service: each start (an intent with action
// com.google.firebase.INSTANCE_ID_EVENT, sent when a token is first made) calls onTokenRefresh on
// a background thread, then stops that start.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            try {
                onTokenRefresh();
            } finally {
                stopSelf(startId);
            }
        }, "firebase-iid").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
