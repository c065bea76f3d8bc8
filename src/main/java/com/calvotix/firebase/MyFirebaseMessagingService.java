/*
 * Handles incoming Firebase Cloud Messaging messages in two independent checks. A data payload
 * whose "action" is "logout" sends the local broadcast "action_logout", deletes all rows from the
 * Room moneyConsumeDoa table, clears every AppPref entry and nulls BaseActivity.userItem. A
 * message that has a notification part and a "group_id" data entry is posted as a system
 * notification, but only while RxBus has no observers. Tapping that notification opens
 * MainActivity with the group id and a foreground flag as extras.
 */
package com.calvotix.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.calvotix.R;
import com.calvotix.activities.MainActivity;
import com.calvotix.base.BaseActivity;
import com.calvotix.database.AppDatabase;
import com.calvotix.utils.AppPref;
import com.calvotix.utils.RxBus;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Each part of the chain guards the next, so a message without data or without an "action"
        // entry never reaches equals.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0 && remoteMessage.getData().get("action") != null &&
                remoteMessage.getData().get("action").equals("logout")) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            Intent intent = new Intent("action_logout");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            //clean room db
            AppDatabase.getInstance(getApplicationContext()).moneyConsumeDoa().deleteAll();
            //clean shared pref
            AppPref.getInstance(this).clearAll();
            try {
                BaseActivity.userItem = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This check runs even after a logout, so one message can both log out and post a
        // notification. The group id is read from the data map, not from the notification part.
        if (remoteMessage.getNotification() != null && !RxBus.getInstance().hasObservers()) {
            String group_id = remoteMessage.getData().get("group_id");
            if (group_id != null) {
                sendNotification(group_id, remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
            }
        }
    }


    /**
     * Builds the tap intent, wraps it in a PendingIntent and posts one notification with the
     * default notification sound, an accent colour and auto-cancel on tap.
     */
    private void sendNotification(String groupId, String tittle, String messageBody) {
        Intent intent = new Intent(this, MainActivity.class);
        // A timestamp action makes every Intent differ under Intent.filterEquals. With request
        // code 0 and FLAG_UPDATE_CURRENT, an earlier notification's PendingIntent is therefore not
        // reused and keeps its own group_id.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        // With CLEAR_TOP plus SINGLE_TOP, a MainActivity already in the task is brought to the
        // front and receives the intent in onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("is_foreground_notification", true);
        intent.putExtra("group_id", groupId);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher_whit_notification)
                .setContentTitle(tittle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#303F9F"))
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 makes each new notification replace the previous one, so at most one of
        // these is shown at a time.
        notificationManager.notify(0, notificationBuilder.build());
    }


}
