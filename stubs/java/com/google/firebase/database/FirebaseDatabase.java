// Stand-in for Firebase Realtime Database (firebase-database, not served; Google's servers are not on these
// machines): one in-memory tree per process. Values are stored as Gson makes them (String, Double, Boolean, Map of
// children); an empty node is dropped. Each value listener is told the node's value when it is added and again
// after every write that changes it (a write at, above or below the node), on the main thread, until it is removed.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Gson gson = new Gson();
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<String> listenerPaths = new ArrayList<>();
    private final List<ValueEventListener> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, join("", path));
    }

    /**
     * Unlike Firebase, no character is refused here. '.', '#', '$', '[' and ']' pass, where the
     * real child() throws DatabaseException.
     */
    static String join(String path, String child) {
        StringBuilder out = new StringBuilder(path);
        for (String part : child.split("/")) {
            if (!part.isEmpty()) {
                out.append(out.length() > 0 ? "/" : "").append(part);
            }
        }
        return out.toString();
    }

    synchronized void listen(String path, ValueEventListener listener) {
        listenerPaths.add(path);
        listeners.add(listener);
        tell(listener, path, read(path));
    }

    synchronized void unlisten(ValueEventListener listener) {
        for (int i = listeners.indexOf(listener); i >= 0; i = listeners.indexOf(listener)) {
            listeners.remove(i);
            listenerPaths.remove(i);
        }
    }

    synchronized void write(String path, Object value) {
        List<String> before = new ArrayList<>();
        for (String p : listenerPaths) {
            before.add(read(p));
        }
        Object stored = value == null ? null : gson.fromJson(gson.toJsonTree(value), Object.class);
        put(root, path.isEmpty() ? new String[0] : path.split("/"), 0, stored);
        for (int i = 0; i < listeners.size(); i++) {
            String now = read(listenerPaths.get(i));
            if (!now.equals(before.get(i))) {
                tell(listeners.get(i), listenerPaths.get(i), now);
            }
        }
    }

    // The node at path as JSON ("null" when absent): a copy that later writes do not change.
    private String read(String path) {
        Object node = root;
        for (String part : path.isEmpty() ? new String[0] : path.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return gson.toJson(node);
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> node, String[] parts, int i, Object value) {
        // At the root only a Map is kept. A plain value written there empties the tree, where
        // Firebase would store it.
        if (parts.length == 0) {
            node.clear();
            if (value instanceof Map) {
                node.putAll((Map<String, Object>) value);
            }
            return;
        }
        if (i == parts.length - 1) {
            if (value == null) {
                node.remove(parts[i]);
            } else {
                node.put(parts[i], value);
            }
            return;
        }
        Object child = node.get(parts[i]);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(parts[i], child);
        }
        put((Map<String, Object>) child, parts, i + 1, value);
        if (((Map<String, Object>) child).isEmpty()) {
            node.remove(parts[i]);
        }
    }

    private void tell(final ValueEventListener listener, String path, String json) {
        String[] parts = path.split("/");
        final DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : parts[parts.length - 1],
                gson.fromJson(json, Object.class));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }
}
