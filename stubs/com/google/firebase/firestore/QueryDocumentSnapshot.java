// Stand-in for Firebase Cloud Firestore's QueryDocumentSnapshot: a DocumentSnapshot from a query result,
// which always exists, so toObject never answers null.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.StandInData;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentReference reference, @NonNull Map<String, Object> data) {
        super(reference, data);
    }

    @NonNull
    @Override
    @SuppressWarnings("ConstantConditions")
    public <T> T toObject(@NonNull Class<T> valueType) {
        return StandInData.toObject(data, valueType);
    }
}
