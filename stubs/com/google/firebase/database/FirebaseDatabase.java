/*
 * Stand-in for Firebase Realtime Database's FirebaseDatabase, which is not served here: only the
 * members that the app calls. Its data is the JSON file named by the system property
 * firebase.data (stubs/firebase.json for the tests).
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public Query getReference(String path) {
        return new Query(path, null, null);
    }
}
