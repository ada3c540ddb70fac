// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the local JSON tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Arrays;

public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final String[] path;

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
        new Handler(Looper.getMainLooper()).post(() -> {
            Object node;
            try {
                node = database.readTree();
                for (String name : path) node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.toString()));
                return;
            }
            listener.onDataChange(new DataSnapshot(path.length == 0 ? null : path[path.length - 1], node));
        });
        return listener;
    }
}
