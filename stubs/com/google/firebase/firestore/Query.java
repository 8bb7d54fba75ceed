// Stand-in for Firebase Cloud Firestore's Query: equality filters, ordering and a limit, applied for real to
// the documents that the in-memory FirebaseFirestore stand-in holds when get() is called.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<String> filterFields;
    private final List<Object> filterValues;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                new ArrayList<>(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<String> filterFields,
                  List<Object> filterValues, List<String> orderFields, List<Direction> orderDirections,
                  long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filterFields = filterFields;
        this.filterValues = filterValues;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
    }

    /** Keeps only documents whose field equals the value (numbers compare by value, so 1 equals 1.0). */
    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        List<String> fields = new ArrayList<>(filterFields);
        List<Object> values = new ArrayList<>(filterValues);
        fields.add(checkField(field));
        values.add(StandInData.toPlain(value));
        return new Query(firestore, collectionPath, fields, values, orderFields, orderDirections, limit);
    }

    /** Orders by the field; documents without the field are left out, as Firestore does. */
    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(checkField(field));
        directions.add(direction);
        return new Query(firestore, collectionPath, filterFields, filterValues, fields, directions, limit);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("query limit must be positive, got " + limit);
        }
        return new Query(firestore, collectionPath, filterFields, filterValues, orderFields, orderDirections, limit);
    }

    /** Answers from the documents held now; listeners run later on the main thread, as Task listeners do. */
    @NonNull
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> matches = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : firestore.readAll(collectionPath)) {
            if (matches(doc.getValue())) {
                matches.add(new QueryDocumentSnapshot(
                        new DocumentReference(firestore, collectionPath, doc.getKey()), doc.getValue()));
            }
        }
        if (!orderFields.isEmpty()) {
            // documents arrive in id order; the sort is stable, and ties follow the last direction by id
            if (orderDirections.get(orderDirections.size() - 1) == Direction.DESCENDING) {
                Collections.reverse(matches);
            }
            matches.sort((a, b) -> {
                for (int i = 0; i < orderFields.size(); i++) {
                    int c = compareValues(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                    if (c != 0) {
                        return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
                    }
                }
                return 0;
            });
        }
        if (limit >= 0 && matches.size() > limit) {
            matches = new ArrayList<>(matches.subList(0, (int) limit));
        }
        return Tasks.forResult(new QuerySnapshot(matches));
    }

    private boolean matches(Map<String, Object> data) {
        for (int i = 0; i < filterFields.size(); i++) {
            if (!DocumentSnapshot.hasField(data, filterFields.get(i))
                    || compareValues(DocumentSnapshot.fieldValue(data, filterFields.get(i)), filterValues.get(i)) != 0) {
                return false;
            }
        }
        for (String field : orderFields) {
            if (!DocumentSnapshot.hasField(data, field)) {
                return false;
            }
        }
        return true;
    }

    private static String checkField(String field) {
        // Only the placement of dots is checked here; the real client also rejects dotted field
        // paths containing ~, *, /, [ or ], which there need FieldPath.of.
        if (field == null || field.isEmpty() || field.startsWith(".") || field.endsWith(".") || field.contains("..")) {
            throw new IllegalArgumentException("Invalid field path '" + field + "'");
        }
        return field;
    }

    /** Firestore's value order: null, booleans, numbers, dates, strings, lists, maps. */
    @SuppressWarnings("unchecked")
    static int compareValues(Object a, Object b) {
        int ta = typeRank(a);
        int tb = typeRank(b);
        if (ta != tb) {
            return Integer.compare(ta, tb);
        }
        switch (ta) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // NaN sorts above every other number here, as Double.compare places it, whereas
                // Firestore orders NaN below all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5: {
                List<Object> la = (List<Object>) a;
                List<Object> lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compareValues(la.get(i), lb.get(i));
                    if (c != 0) {
                        return c;
                    }
                }
                return Integer.compare(la.size(), lb.size());
            }
            default: {
                Map<String, Object> ma = (Map<String, Object>) a;
                Map<String, Object> mb = (Map<String, Object>) b;
                Iterator<String> ka = new TreeSet<>(ma.keySet()).iterator();
                Iterator<String> kb = new TreeSet<>(mb.keySet()).iterator();
                while (ka.hasNext() && kb.hasNext()) {
                    String x = ka.next();
                    String y = kb.next();
                    int c = x.compareTo(y);
                    if (c == 0) {
                        c = compareValues(ma.get(x), mb.get(y));
                    }
                    if (c != 0) {
                        return c;
                    }
                }
                return Boolean.compare(ka.hasNext(), kb.hasNext());
            }
        }
    }

    private static int typeRank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return 1;
        }
        if (v instanceof Number) {
            return 2;
        }
        if (v instanceof Date) {
            return 3;
        }
        if (v instanceof String) {
            return 4;
        }
        if (v instanceof List) {
            return 5;
        }
        // Every value that is not null, a boolean, a number, a Date, a string or a list ranks as a
        // map here; Firestore gives bytes, document references and geo points ranks of their own
        // between strings and arrays.
        return 6;
    }
}
