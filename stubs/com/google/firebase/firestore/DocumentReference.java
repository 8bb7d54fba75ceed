// Stand-in for Firebase Cloud Firestore's DocumentReference: reads, replaces, updates (merging fields) and
// deletes one document of the in-memory FirebaseFirestore stand-in, answering with completed Tasks.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInData;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {

    private final FirebaseFirestore firestore;
    final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    String getPath() {
        return collectionPath + "/" + id;
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        // The returned Task has already completed, unlike the real client, which completes it
        // asynchronously; the same holds for set, update and delete here.
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(collectionPath, id)));
    }

    /** Replaces the whole document (creating it if needed) with the fields of a map or an object. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        firestore.write(collectionPath, id, toFields(data));
        return Tasks.forResult(null);
    }

    /**
     * Changes the given fields (field, value, field, value ...) and keeps the others; fails when the
     * document does not exist.
     */
    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value, Object... moreFieldsAndValues) {
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("update() needs field and value pairs");
        }
        Map<String, Object> updates = new LinkedHashMap<>();
        updates.put(field, value);
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            if (!(moreFieldsAndValues[i] instanceof String)) {
                throw new IllegalArgumentException("update() field names must be strings");
            }
            updates.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        synchronized (firestore) {
            Map<String, Object> current = firestore.read(collectionPath, id);
            if (current == null) {
                // A missing document fails the Task with an IllegalStateException whose message
                // starts with NOT_FOUND, unlike the real client, which fails it with a
                // FirebaseFirestoreException of code NOT_FOUND.
                return Tasks.forException(notFound());
            }
            firestore.write(collectionPath, id, applyUpdates(current, updates));
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.write(collectionPath, id, null);
        return Tasks.forResult(null);
    }

    IllegalStateException notFound() {
        return new IllegalStateException("NOT_FOUND: no document to update: " + getPath());
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> toFields(Object data) {
        Object plain = StandInData.toPlain(data);
        if (!(plain instanceof Map)) {
            throw new IllegalArgumentException("Document data must be a map or an object with properties, not "
                    + (data == null ? "null" : data.getClass().getName()));
        }
        return (Map<String, Object>) plain;
    }

    /** Writes each update into the fields; a dotted field name reaches into (or creates) nested maps. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> applyUpdates(Map<String, Object> fields, Map<String, Object> updates) {
        for (Map.Entry<String, Object> e : updates.entrySet()) {
            String[] parts = e.getKey().split("\\.");
            Map<String, Object> target = fields;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = target.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    target.put(parts[i], next);
                }
                target = (Map<String, Object>) next;
            }
            target.put(parts[parts.length - 1], StandInData.toPlain(e.getValue()));
        }
        return fields;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).firestore == firestore
                && ((DocumentReference) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }
}
