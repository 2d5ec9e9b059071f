// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database, not served): a copy of one node of
// the in-memory tree (String, Double, Boolean or a Map of children; null when the node is absent).
package com.google.firebase.database;

import com.google.gson.Gson;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public <T> T getValue(Class<T> valueType) {
        Gson gson = new Gson();
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), valueType);
    }
}
