// Stand-in for Firebase Realtime Database (hosted service): an in-memory tree of maps in this
// process, with client-made push keys and value listeners. Nothing is sent anywhere.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    final Map<String, Object> root = new LinkedHashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new HashMap<>();
    private boolean persistenceEnabled;

    /**
     * Needs no FirebaseApp, unlike the SDK, which throws when the default app has not been
     * initialized.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * Only stores the flag, which nothing here reads, unlike the SDK, which turns on disk caching.
     */
    public synchronized void setPersistenceEnabled(boolean enabled) {
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    /** The value stored at path: a nested map, a leaf value or null. */
    @SuppressWarnings("unchecked")
    synchronized Object valueAt(String path) {
        Object node = root;
        if (path.isEmpty()) return root.isEmpty() ? null : root;
        for (String part : path.split("/")) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(part);
            if (node == null) return null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            String[] parts = path.split("/");
            Map<String, Object> node = root;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = node.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(parts[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (value == null) node.remove(parts[parts.length - 1]);
            else node.put(parts[parts.length - 1], value);
        }
        notifyPath(path);
    }

    /** Tells the listeners of path, of its ancestors and of its descendants. */
    private void notifyPath(String path) {
        List<Map.Entry<String, ValueEventListener>> toCall = new ArrayList<>();
        for (Map.Entry<String, List<ValueEventListener>> e : listeners.entrySet()) {
            String p = e.getKey();
            boolean related = p.isEmpty() || path.isEmpty() || p.equals(path)
                    || path.startsWith(p + "/") || p.startsWith(path + "/");
            if (related) {
                for (ValueEventListener l : e.getValue()) toCall.add(new java.util.AbstractMap.SimpleEntry<>(p, l));
            }
        }
        // Listeners run at once on the writing thread, still inside write's lock, unlike the SDK,
        // which calls them on the main thread.
        for (Map.Entry<String, ValueEventListener> e : toCall) {
            e.getValue().onDataChange(new DataSnapshot(new DatabaseReference(this, e.getKey()), valueAt(e.getKey())));
        }
    }
}
