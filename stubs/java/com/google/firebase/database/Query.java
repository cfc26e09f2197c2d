// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a location that value listeners
// watch.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final String path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /** Calls the listener now with the current value, and again on each change under this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            List<ValueEventListener> list = database.listeners.get(path);
            if (list == null) {
                list = new ArrayList<>();
                database.listeners.put(path, list);
            }
            list.add(listener);
        }
        listener.onDataChange(new DataSnapshot(getRef(), database.valueAt(path)));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(getRef(), database.valueAt(path)));
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            List<ValueEventListener> list = database.listeners.get(path);
            if (list != null) list.remove(listener);
        }
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }
}
