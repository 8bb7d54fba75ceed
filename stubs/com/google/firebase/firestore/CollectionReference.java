// Stand-in for Firebase Cloud Firestore's CollectionReference: a Query over one in-memory collection that
// also names its documents and adds new ones under random 20-character ids.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.Arrays;

public class CollectionReference extends Query {

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    CollectionReference(FirebaseFirestore firestore, String collectionPath) {
        super(firestore, collectionPath);
    }

    /** The document at this path below the collection (ids with '/' reach into subcollections). */
    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        String[] segments = FirebaseFirestore.checkDocumentPath(collectionPath + "/" + documentPath);
        String parent = String.join("/", Arrays.copyOf(segments, segments.length - 1));
        return new DocumentReference(firestore, parent, segments[segments.length - 1]);
    }

    /** Stores the data as a new document with a new random id. */
    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        DocumentReference reference = new DocumentReference(firestore, collectionPath, newId());
        firestore.write(collectionPath, reference.getId(), DocumentReference.toFields(data));
        return Tasks.forResult(reference);
    }

    private String newId() {
        StringBuilder id = new StringBuilder(20);
        while (true) {
            id.setLength(0);
            for (int i = 0; i < 20; i++) {
                id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
            }
            if (firestore.read(collectionPath, id.toString()) == null) {
                return id.toString();
            }
        }
    }
}
