// Stand-in for Firebase Cloud Firestore's Transaction: reads documents from the in-memory store and stages
// set/update writes, which FirebaseFirestore.runTransaction applies together once the function returns.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transaction {

    /** The work of a transaction; what it returns becomes the result of runTransaction's Task. */
    public interface Function<TResult> {
        @Nullable
        TResult apply(@NonNull Transaction transaction) throws Exception;
    }

    private final FirebaseFirestore firestore;
    /** staged document states by reference, in write order */
    private final Map<DocumentReference, Map<String, Object>> staged = new LinkedHashMap<>();

    Transaction(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /** Reads a document; as in Firestore, all reads must come before the first write. */
    @NonNull
    public DocumentSnapshot get(@NonNull DocumentReference documentRef) {
        if (!staged.isEmpty()) {
            throw new IllegalStateException("a transaction must do all its reads before its first write");
        }
        return new DocumentSnapshot(documentRef, firestore.read(documentRef.collectionPath, documentRef.getId()));
    }

    @NonNull
    public Transaction set(@NonNull DocumentReference documentRef, @NonNull Object data) {
        staged.put(documentRef, DocumentReference.toFields(data));
        return this;
    }

    /** Changes the given fields of an existing document; the transaction fails if it does not exist. */
    @NonNull
    public Transaction update(@NonNull DocumentReference documentRef, @NonNull Map<String, Object> data) {
        Map<String, Object> current = staged.containsKey(documentRef)
                ? staged.get(documentRef)
                : firestore.read(documentRef.collectionPath, documentRef.getId());
        if (current == null) {
            throw documentRef.notFound();
        }
        staged.put(documentRef, DocumentReference.applyUpdates(current, data));
        return this;
    }

    void commit() {
        for (Map.Entry<DocumentReference, Map<String, Object>> e : staged.entrySet()) {
            firestore.write(e.getKey().collectionPath, e.getKey().getId(), e.getValue());
        }
    }
}
