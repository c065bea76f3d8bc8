// Stands in for the app backend's Firebase side: writes the nodes the app reads (users, friends,
// blocks, groups, messages) through the Realtime Database, and, like a server-side trigger, takes
// in the messages the app writes itself under messages/ (its listener runs on the main thread).
package com.calvotix.server;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class FireSync {
    FireSync(BackendServer server) {
        ref("messages").addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot group, String previousChildName) {
                take(server, group);
            }

            @Override
            public void onChildChanged(DataSnapshot group, String previousChildName) {
                take(server, group);
            }

            @Override
            public void onChildRemoved(DataSnapshot group) {
            }

            @Override
            public void onChildMoved(DataSnapshot group, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }

    private static void take(BackendServer server, DataSnapshot group) {
        for (DataSnapshot m : group.getChildren()) {
            Map<String, Object> v = new HashMap<>();
            for (DataSnapshot c : m.getChildren()) v.put(c.getKey(), c.getValue());
            v.putIfAbsent("message_id", m.getKey());
            if (v.get("user_id") != null) server.message(group.getKey(), m.getKey(), v, false);
        }
    }

    static String fid(int id) {
        return "user_" + id;
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /** Sets (or, with null, removes) the value at path. */
    void set(String path, Object value) {
        ref(path).setValue(value);
    }

    String key(String path) {
        return ref(path).push().getKey();
    }

    static Map<String, Object> toMap(JsonObject o) {
        Map<String, Object> m = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            m.put(e.getKey(), e.getValue().isJsonObject() ? toMap(e.getValue().getAsJsonObject()) : (Object) e.getValue().getAsLong());
        return m;
    }
}
