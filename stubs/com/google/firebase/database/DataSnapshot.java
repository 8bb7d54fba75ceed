// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of one node of the in-memory tree, with its
// children in database order and values as plain JSON-like objects or mapped onto the app's classes.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    @Nullable
    private final String key;
    /** Map for an inner node, String/Long/Double/Boolean for a leaf, null when nothing is there */
    @Nullable
    private final Object node;

    DataSnapshot(@Nullable String key, @Nullable Object node) {
        this.key = key;
        this.node = node;
    }

    /** The child nodes, ordered as the database orders keys: integer keys numerically first, then strings. */
    @NonNull
    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            List<String> keys = new ArrayList<>(((Map<String, Object>) node).keySet());
            keys.sort(DataSnapshot::compareKeys);
            for (String k : keys) {
                children.add(new DataSnapshot(k, ((Map<String, Object>) node).get(k)));
            }
        }
        return children;
    }

    /**
     * The node as plain values: a HashMap for an inner node (an ArrayList when its keys are array indexes),
     * String, Long, Double or Boolean for a leaf, null when the node does not exist.
     */
    @Nullable
    public Object getValue() {
        return plain(node);
    }

    /** The node converted to the class (numbers between numeric types, objects through their properties). */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T getValue(@NonNull Class<T> valueType) {
        try {
            return (T) StandInData.convert(plain(node), valueType);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException("Failed to convert value at " + key + " to " + valueType.getName(), e);
        }
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + plain(node) + " }";
    }

    @SuppressWarnings("unchecked")
    private static Object plain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = (Map<String, Object>) node;
        int max = -1;
        boolean indexes = true;
        for (String k : map.keySet()) {
            int i = index(k);
            if (i < 0) {
                indexes = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (indexes && max >= 0 && max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(plain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            out.put(e.getKey(), plain(e.getValue()));
        }
        return out;
    }

    /** The key as an array index (0, 1, ... without leading zeros), or -1. */
    private static int index(String key) {
        if (key.isEmpty() || key.length() > 9 || (key.length() > 1 && key.charAt(0) == '0')) {
            return -1;
        }
        for (char c : key.toCharArray()) {
            if (c < '0' || c > '9') {
                return -1;
            }
        }
        return Integer.parseInt(key);
    }

    private static int compareKeys(String a, String b) {
        Long ia = integerKey(a);
        Long ib = integerKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null) {
            return -1;
        }
        if (ib != null) {
            return 1;
        }
        return a.compareTo(b);
    }

    private static Long integerKey(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? v : null;
    }
}
