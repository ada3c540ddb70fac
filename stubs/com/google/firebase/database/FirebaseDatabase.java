// Stand-in for Firebase Realtime Database: the tree is the JSON file named by the system property
// firebase.database.file (default stubs/firebase-database.json, relative to the working directory).
package com.google.firebase.database;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    /** Reads the whole tree; throws if the file is missing or is not JSON. */
    JSONObject readTree() throws Exception {
        File file = new File(System.getProperty("firebase.database.file", "stubs/firebase-database.json"));
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
