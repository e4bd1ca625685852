/*
 * Stand-in for Firebase Realtime Database's query (and reference) type: only the members that the
 * app calls. A single value event reads the node at path from the data file and keeps the
 * children whose child orderBy equals value; the listener is answered on the main looper, in the
 * order asked.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

public class Query {
    private final String path, orderBy, value;

    Query(String path, String orderBy, String value) {
        this.path = path;
        this.orderBy = orderBy;
        this.value = value;
    }

    public Query orderByChild(String key) {
        return new Query(path, key, value);
    }

    public Query equalTo(String value) {
        return new Query(path, orderBy, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject matches = new JSONObject();
            try {
                String file = System.getProperty("firebase.data");
                JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                JSONObject node = root.has(path) ? root.getJSONObject(path) : new JSONObject();
                for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (node.getJSONObject(key).optString(orderBy).equals(value)) {
                        matches.put(key, node.getJSONObject(key));
                    }
                }
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(String.valueOf(e)));
                return;
            }
            listener.onDataChange(new DataSnapshot(matches));
        });
    }
}
