// Stand-in for Firebase Realtime Database's DatabaseError.
package com.google.firebase.database;

/**
 * No code or getters here.
 */
public final class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
