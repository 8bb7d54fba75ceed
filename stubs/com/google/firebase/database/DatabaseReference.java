// Stand-in for Firebase Realtime Database's DatabaseReference: a path into the in-memory tree of the
// FirebaseDatabase stand-in; value listeners get the node's current snapshot delivered later on the main
// thread (android.os.Handler on the main Looper), as the real client delivers asynchronously; setValue writes
// into the tree and tells the lasting listeners that the write touches.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {

    private static Handler mainHandler;

    private final FirebaseDatabase database;
    private final String[] path;

    DatabaseReference(FirebaseDatabase database, String[] path) {
        this.database = database;
        this.path = path;
    }

    /** The reference at a relative path ("a" or "a/b") below this one. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        String[] more = parsePath(pathString);
        String[] joined = Arrays.copyOf(path, path.length + more.length);
        System.arraycopy(more, 0, joined, path.length, more.length);
        return new DatabaseReference(database, joined);
    }

    /** Delivers the current value once, then forgets the listener. */
    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.addListener(pathKey(), listener);
        post(listener, true);
    }

    /** Delivers the current value and keeps the listener until removeEventListener at this same path. */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.addListener(pathKey(), listener);
        post(listener, false);
        return listener;
    }

    /**
     * Stores the value at this path, as plain values (maps, lists, strings, numbers, booleans, or objects
     * through their properties); null removes the node. The listeners at, above and below the path then
     * get the new snapshot on the main thread.
     */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        Object plain;
        try {
            plain = StandInData.toPlain(value);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Failed to store the value at " + this + ": " + e.getMessage(), e);
        }
        for (String at : database.write(path, plain)) {
            DatabaseReference reference = new DatabaseReference(database, parsePath(at));
            for (ValueEventListener listener : database.listenersAt(at)) {
                reference.post(listener, false);
            }
        }
        return Tasks.forResult(null);
    }

    /** Removes the listener if it was added at this reference's path; a listener removed before its
     *  delivery is not called. */
    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.removeListener(pathKey(), listener);
    }

    @Override
    public String toString() {
        return "/" + pathKey();
    }

    private void post(ValueEventListener listener, boolean once) {
        final String key = pathKey();
        synchronized (DatabaseReference.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(() -> {
            if (!database.hasListener(key, listener)) {
                return;
            }
            if (once) {
                database.removeListener(key, listener);
            }
            listener.onDataChange(new DataSnapshot(path.length == 0 ? null : path[path.length - 1],
                    database.read(path)));
        });
    }

    private String pathKey() {
        return String.join("/", path);
    }

    static String[] parsePath(String pathString) {
        List<String> keys = new ArrayList<>();
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                checkKey(key);
                keys.add(key);
            }
        }
        return keys.toArray(new String[0]);
    }

    static void checkKey(String key) {
        for (char c : key.toCharArray()) {
            if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']' || c < 0x20 || c == 0x7f) {
                throw new DatabaseException("Invalid Firebase Database path key '" + key
                        + "': keys cannot contain '.', '#', '$', '[', ']' or control characters");
            }
        }
    }
}
