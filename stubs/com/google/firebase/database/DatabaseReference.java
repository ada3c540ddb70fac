// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the local JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<ValueEventListener, Runnable> pending = new HashMap<>();

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(database, childPath);
    }

    /** Delivers the node once, on the main thread; the local file does not change while the app runs. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Runnable delivery = () -> {
            pending.remove(listener);
            Object node;
            try {
                node = database.readTree();
                for (String name : path) node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(new DataSnapshot(path.length == 0 ? null : path[path.length - 1], node));
        };
        pending.put(listener, delivery);
        main.post(delivery);
        return listener;
    }

    /** A listener removed before its delivery gets none. */
    public void removeEventListener(ValueEventListener listener) {
        Runnable delivery = pending.remove(listener);
        if (delivery != null) main.removeCallbacks(delivery);
    }
}
