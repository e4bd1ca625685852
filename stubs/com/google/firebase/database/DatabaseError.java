/*
 * Stand-in for Firebase Realtime Database's DatabaseError: only the members that the app calls.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
