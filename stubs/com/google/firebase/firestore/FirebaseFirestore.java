// Stand-in for Firebase Cloud Firestore's FirebaseFirestore: keeps every collection in memory (documents by
// id, fields as plain values), optionally seeded at first use from the JSON file that the system property
// "stubs.firestore.seed" names ({"collection": {"docId": {"field": value}}}); runs transactions under a lock.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {

    static final String SEED_PROPERTY = "stubs.firestore.seed";

    private static FirebaseFirestore instance;

    /** collection path -> document id -> fields */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private boolean started;
    private boolean seeded;

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    @NonNull
    public synchronized FirebaseFirestoreSettings getFirestoreSettings() {
        return settings;
    }

    /** Like the real client, settings can only be changed before the instance is first used. */
    public synchronized void setFirestoreSettings(@NonNull FirebaseFirestoreSettings settings) {
        if (started && !settings.equals(this.settings)) {
            throw new IllegalStateException(
                    "Firestore is already in use; settings must be set before any other call on this instance");
        }
        this.settings = settings;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        synchronized (this) {
            started = true;
        }
        return new CollectionReference(this, checkCollectionPath(collectionPath));
    }

    /**
     * Runs the function once with a transaction whose writes are applied together when it returns;
     * if the function throws, nothing is written and the task fails with that exception.
     */
    @NonNull
    public <TResult> Task<TResult> runTransaction(@NonNull Transaction.Function<TResult> updateFunction) {
        synchronized (this) {
            started = true;
            Transaction transaction = new Transaction(this);
            try {
                TResult result = updateFunction.apply(transaction);
                transaction.commit();
                return Tasks.forResult(result);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    // ---- in-memory store, used by the references, queries and transactions of this package ----

    /** A copy of the document's fields, or null when the document does not exist. */
    @Nullable
    @SuppressWarnings("unchecked")
    synchronized Map<String, Object> read(String collectionPath, String id) {
        seedOnce();
        TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        Map<String, Object> data = docs == null ? null : docs.get(id);
        return data == null ? null : (Map<String, Object>) StandInData.copy(data);
    }

    /** Stores a copy of the fields, or removes the document when data is null. */
    @SuppressWarnings("unchecked")
    synchronized void write(String collectionPath, String id, @Nullable Map<String, Object> data) {
        seedOnce();
        if (data == null) {
            TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
            if (docs != null) {
                docs.remove(id);
            }
            return;
        }
        TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(collectionPath, docs);
        }
        docs.put(id, (Map<String, Object>) StandInData.copy(data));
    }

    /** Copies of every document of a collection, in document id order. */
    @SuppressWarnings("unchecked")
    synchronized List<Map.Entry<String, Map<String, Object>>> readAll(String collectionPath) {
        seedOnce();
        List<Map.Entry<String, Map<String, Object>>> out = new ArrayList<>();
        TreeMap<String, Map<String, Object>> docs = collections.get(collectionPath);
        if (docs != null) {
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                out.add(new java.util.AbstractMap.SimpleImmutableEntry<>(e.getKey(),
                        (Map<String, Object>) StandInData.copy(e.getValue())));
            }
        }
        return out;
    }

    /** Validates a collection path: non-empty segments separated by '/', an odd number of them. */
    static String checkCollectionPath(String path) {
        String[] segments = segments(path);
        if (segments.length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference '" + path
                    + "': a collection path needs an odd number of segments");
        }
        return String.join("/", segments);
    }

    /** Validates a document path and returns its segments (an even number of them). */
    static String[] checkDocumentPath(String path) {
        String[] segments = segments(path);
        if (segments.length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference '" + path
                    + "': a document path needs an even number of segments");
        }
        return segments;
    }

    private static String[] segments(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Path must be a non-empty string");
        }
        String[] segments = path.split("/", -1);
        for (String s : segments) {
            if (s.isEmpty()) {
                throw new IllegalArgumentException("Invalid path '" + path + "': empty segment");
            }
        }
        return segments;
    }

    @SuppressWarnings("unchecked")
    private void seedOnce() {
        if (seeded) {
            return;
        }
        seeded = true;
        Object seed = StandInData.loadSeed(SEED_PROPERTY);
        if (seed == null) {
            return;
        }
        if (!(seed instanceof Map)) {
            throw new IllegalStateException(SEED_PROPERTY + ": the seed must be a JSON object of collections");
        }
        for (Map.Entry<String, Object> collection : ((Map<String, Object>) seed).entrySet()) {
            if (!(collection.getValue() instanceof Map)) {
                throw new IllegalStateException(SEED_PROPERTY + ": collection " + collection.getKey()
                        + " must be a JSON object of documents");
            }
            String path = checkCollectionPath(collection.getKey());
            for (Map.Entry<String, Object> doc : ((Map<String, Object>) collection.getValue()).entrySet()) {
                if (!(doc.getValue() instanceof Map)) {
                    throw new IllegalStateException(SEED_PROPERTY + ": document " + collection.getKey() + "/"
                            + doc.getKey() + " must be a JSON object of fields");
                }
                write(path, doc.getKey(), (Map<String, Object>) doc.getValue());
            }
        }
    }
}
