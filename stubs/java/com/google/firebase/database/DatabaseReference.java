// Stand-in for Firebase Realtime Database (see FirebaseDatabase): a path in the in-memory tree.
package com.google.firebase.database;

import java.security.SecureRandom;

public class DatabaseReference extends Query {

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) p = p.substring(1);
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    /**
     * Accepts any characters, unlike the SDK, which throws a DatabaseException for a path holding
     * '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        String child = normalize(pathString);
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * A new child with a unique key made here, ordered by time: 8 characters of milliseconds
     * then 12 random characters (a counter within the same millisecond). Nothing is written.
     */
    public DatabaseReference push() {
        return child(nextPushKey());
    }

    private static synchronized String nextPushKey() {
        long now = System.currentTimeMillis();
        StringBuilder key = new StringBuilder();
        long t = now;
        char[] time = new char[8];
        for (int i = 7; i >= 0; i--) {
            time[i] = PUSH_CHARS.charAt((int) (t % 64));
            t /= 64;
        }
        key.append(time);
        if (now == lastPushTime) pushCounter++;
        else {
            pushCounter = 0;
            lastPushTime = now;
        }
        for (int i = 0; i < 8; i++) key.append(PUSH_CHARS.charAt(RANDOM.nextInt(64)));
        int c = pushCounter;
        char[] tail = new char[4];
        for (int i = 3; i >= 0; i--) {
            tail[i] = PUSH_CHARS.charAt(c % 64);
            c /= 64;
        }
        key.append(tail);
        return key.toString();
    }

    public String getKey() {
        if (path.isEmpty()) return null;
        int i = path.lastIndexOf('/');
        return i < 0 ? path : path.substring(i + 1);
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, "");
    }

    public DatabaseReference getParent() {
        if (path.isEmpty()) return null;
        int i = path.lastIndexOf('/');
        return new DatabaseReference(database, i < 0 ? "" : path.substring(0, i));
    }

    /**
     * Writes at once and returns nothing, unlike the SDK's setValue, which returns a Task.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    @Override
    public String toString() {
        // Gives the path with a leading slash, unlike the SDK, which gives the full database URL.
        return "/" + path;
    }
}
