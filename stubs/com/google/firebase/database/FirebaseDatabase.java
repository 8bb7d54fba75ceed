// Stand-in for Firebase Realtime Database's FirebaseDatabase: holds the whole database as an in-memory JSON
// tree, optionally seeded at first use from the JSON file that the system property "stubs.database.seed"
// names (a JSON object: the whole tree), hands out references into it and keeps what they write.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    static final String SEED_PROPERTY = "stubs.database.seed";

    private static FirebaseDatabase instance;

    /** The root node: nested maps with String, Long, Double or Boolean leaves; empty nodes are not kept. */
    private Map<String, Object> root;
    /** listeners by the path they were added at */
    private final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** The root of the database. */
    @NonNull
    public DatabaseReference getReference() {
        return new DatabaseReference(this, new String[0]);
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, DatabaseReference.parsePath(path));
    }

    // ---- in-memory tree, used by references and snapshots ----

    /** A deep copy of the node at the path, or null when nothing is stored there. */
    @Nullable
    @SuppressWarnings("unchecked")
    synchronized Object read(String[] path) {
        if (root == null) {
            root = seed();
        }
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return StandInData.copy(node);
    }

    /**
     * Replaces the node at the path with a plain value (null or an empty node removes it; emptied parents
     * vanish too) and returns the paths of the listeners that hear of it: those at, above and below the path.
     */
    @SuppressWarnings("unchecked")
    synchronized List<String> write(String[] path, @Nullable Object value) {
        if (root == null) {
            root = seed();
        }
        Object tree = toTree(value);
        if (path.length == 0) {
            root = tree instanceof Map ? (Map<String, Object>) tree : new LinkedHashMap<>();
        } else {
            writeBelow(root, path, 0, tree);
        }
        String key = String.join("/", path);
        List<String> heard = new ArrayList<>();
        for (String at : listeners.keySet()) {
            if (!listeners.get(at).isEmpty() && (covers(at, key) || covers(key, at))) {
                heard.add(at);
            }
        }
        return heard;
    }

    @SuppressWarnings("unchecked")
    private static void writeBelow(Map<String, Object> node, String[] path, int i, Object value) {
        if (i == path.length - 1) {
            if (value == null) {
                node.remove(path[i]);
            } else {
                node.put(path[i], value);
            }
            return;
        }
        Object child = node.get(path[i]);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(path[i], child);
        }
        writeBelow((Map<String, Object>) child, path, i + 1, value);
        if (((Map<String, Object>) child).isEmpty()) {
            node.remove(path[i]);
        }
    }

    /** true when the path "above" is the path "below" or one of its ancestors */
    private static boolean covers(String above, String below) {
        return above.isEmpty() || below.equals(above) || below.startsWith(above + "/");
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(path, list);
        }
        list.add(listener);
    }

    /** Removes one registration of the listener at the path; false when it was not registered there. */
    synchronized boolean removeListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        return list != null && list.remove(listener);
    }

    synchronized List<ValueEventListener> listenersAt(String path) {
        List<ValueEventListener> list = listeners.get(path);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    synchronized boolean hasListener(String path, ValueEventListener listener) {
        List<ValueEventListener> list = listeners.get(path);
        return list != null && list.contains(listener);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> seed() {
        Object seed = StandInData.loadSeed(SEED_PROPERTY);
        if (seed == null) {
            return new LinkedHashMap<>();
        }
        if (!(seed instanceof Map)) {
            throw new IllegalStateException(SEED_PROPERTY + ": the seed must be a JSON object (the whole tree)");
        }
        Object tree = toTree(seed);
        return tree == null ? new LinkedHashMap<>() : (Map<String, Object>) tree;
    }

    /** As the Realtime Database stores JSON: arrays become nodes keyed "0", "1", ...; nulls and empty nodes vanish. */
    @SuppressWarnings("unchecked")
    private static Object toTree(Object value) {
        Map<String, Object> node;
        if (value instanceof List) {
            node = new LinkedHashMap<>();
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                node.put(String.valueOf(i), list.get(i));
            }
        } else if (value instanceof Map) {
            node = (Map<String, Object>) value;
        } else {
            return value;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : node.entrySet()) {
            DatabaseReference.checkKey(e.getKey());
            Object child = toTree(e.getValue());
            if (child != null) {
                out.put(e.getKey(), child);
            }
        }
        return out.isEmpty() ? null : out;
    }
}
