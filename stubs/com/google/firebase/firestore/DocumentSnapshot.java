// Stand-in for Firebase Cloud Firestore's DocumentSnapshot: a copy of one document's fields as the in-memory
// store held them when read (or none, when the document does not exist), with typed field getters and
// toObject mapping into the app's classes.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.StandInData;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    @Nullable
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, @Nullable Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }

    /** The field's value (a dotted path reaches into maps), or null when absent. */
    @Nullable
    public Object get(@NonNull String field) {
        return data == null ? null : StandInData.copy(fieldValue(data, field));
    }

    @Nullable
    public String getString(@NonNull String field) {
        Object value = get(field);
        if (value != null && !(value instanceof String)) {
            throw typeError(field, value, "String");
        }
        return (String) value;
    }

    @Nullable
    public Long getLong(@NonNull String field) {
        Object value = get(field);
        if (value != null && !(value instanceof Number)) {
            throw typeError(field, value, "Number");
        }
        return value == null ? null : ((Number) value).longValue();
    }

    @Nullable
    public Double getDouble(@NonNull String field) {
        Object value = get(field);
        if (value != null && !(value instanceof Number)) {
            throw typeError(field, value, "Number");
        }
        return value == null ? null : ((Number) value).doubleValue();
    }

    /** The document mapped onto a new object of the class, or null when the document does not exist. */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : StandInData.toObject(data, valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }

    private RuntimeException typeError(String field, Object value, String expected) {
        return new RuntimeException("Field '" + field + "' of " + reference.getPath() + " is not a " + expected
                + " (found " + value.getClass().getSimpleName() + ")");
    }

    @SuppressWarnings("unchecked")
    static Object fieldValue(Map<String, Object> data, String field) {
        Object current = data;
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<String, Object>) current).get(part);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static boolean hasField(Map<String, Object> data, String field) {
        Object current = data;
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(part)) {
                return false;
            }
            current = ((Map<String, Object>) current).get(part);
        }
        return true;
    }
}
