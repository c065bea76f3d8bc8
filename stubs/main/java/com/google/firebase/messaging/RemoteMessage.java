// Stand-in for Firebase Cloud Messaging's RemoteMessage: a push message made from a Bundle (for
// instance the extras of the intent that starts the messaging service): "from" is the sender,
// "notification_title" and "notification_body" make the notification, every other entry is data.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class RemoteMessage {

    static final String FROM = "from";
    static final String TITLE = "notification_title";
    static final String BODY = "notification_body";

    private final Bundle bundle;

    public RemoteMessage(@NonNull Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    @Nullable
    public String getFrom() {
        return bundle.getString(FROM);
    }

    @NonNull
    public Map<String, String> getData() {
        Map<String, String> data = new LinkedHashMap<>();
        for (String key : bundle.keySet()) {
            if (key.equals(FROM) || key.equals(TITLE) || key.equals(BODY)) continue;
            Object value = bundle.get(key);
            if (value != null) data.put(key, String.valueOf(value));
        }
        return data;
    }

    @Nullable
    public Notification getNotification() {
        if (!bundle.containsKey(TITLE) && !bundle.containsKey(BODY)) return null;
        return new Notification(bundle.getString(TITLE), bundle.getString(BODY));
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getBody() {
            return body;
        }
    }
}
