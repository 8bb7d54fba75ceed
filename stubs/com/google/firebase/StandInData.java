// Stand-in support shared by the Firebase stand-ins (Firestore, Realtime Database): reads the JSON seed
// files that system properties name, and converts between plain values (Map, List, String, Long, Double,
// Boolean) and the app's own classes. Not a Firebase API; the stand-ins use it internally.
package com.google.firebase;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StandInData {

    private StandInData() {
    }

    /**
     * Parses the JSON file named by the given system property into plain values, or returns null when the
     * property is unset or empty. Integral numbers become Long, other numbers Double.
     */
    public static Object loadSeed(String property) {
        String path = System.getProperty(property);
        if (path == null || path.trim().isEmpty()) {
            return null;
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(path.trim()), StandardCharsets.UTF_8)) {
            return fromJson(JsonParser.parseReader(reader));
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Cannot read seed file " + path + " (system property " + property + ")", e);
        }
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : ((JsonObject) element).entrySet()) {
                map.put(e.getKey(), fromJson(e.getValue()));
            }
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : (JsonArray) element) {
                list.add(fromJson(e));
            }
            return list;
        }
        JsonPrimitive p = (JsonPrimitive) element;
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String text = p.getAsString();
            if (text.indexOf('.') < 0 && text.indexOf('e') < 0 && text.indexOf('E') < 0) {
                try {
                    return Long.parseLong(text);
                } catch (NumberFormatException ignored) {
                    // too large for a long: kept as a double below
                }
            }
            return p.getAsDouble();
        }
        return p.getAsString();
    }

    /**
     * Turns a value handed in by the app into a stored plain value: Map (string keys), List, String,
     * Long (from any integral number), Double (from float/double), Boolean, Date, or null. Enums become
     * their names, arrays lists, and other objects maps of their bean properties (getters and public
     * fields).
     */
    public static Object toPlain(Object value) {
        // Dates are stored and returned as Date here, whereas Firestore hands dates back as
        // Timestamp values.
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Date) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            return n.doubleValue() == Math.rint(n.doubleValue()) ? (Object) n.longValue() : (Object) n.doubleValue();
        }
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Map keys must be strings, found " + e.getKey());
                }
                map.put((String) e.getKey(), toPlain(e.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) value) {
                list.add(toPlain(o));
            }
            return list;
        }
        // Arrays become lists here, whereas Firebase's mapper refuses to serialize arrays and asks
        // for lists instead.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(toPlain(Array.get(value, i)));
            }
            return list;
        }
        return beanToMap(value);
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        // Annotations such as Exclude or PropertyName are not consulted here, unlike in Firebase's
        // mapper, so any public getter becomes a property.
        for (Method m : bean.getClass().getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                    || m.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = m.getName();
            String property = null;
            if (name.startsWith("get") && name.length() > 3 && m.getReturnType() != void.class) {
                property = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                property = name.substring(2);
            }
            if (property == null) {
                continue;
            }
            property = Character.toLowerCase(property.charAt(0)) + property.substring(1);
            try {
                map.put(property, toPlain(m.invoke(bean)));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read property " + property + " of " + bean.getClass(), e);
            }
        }
        for (Field f : bean.getClass().getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) && !map.containsKey(f.getName())) {
                try {
                    map.put(f.getName(), toPlain(f.get(bean)));
                } catch (IllegalAccessException e) {
                    throw new IllegalArgumentException("Cannot read field " + f.getName() + " of " + bean.getClass(), e);
                }
            }
        }
        return map;
    }

    /** Deep copy of a stored plain value, so snapshots and the store never share mutable maps or lists. */
    @SuppressWarnings("unchecked")
    public static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), copy(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                list.add(copy(o));
            }
            return list;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    /**
     * Converts a plain value to the requested type: numbers between numeric types, maps to objects of the
     * app's classes (built with their no-argument constructor, then filled through setters or fields of
     * the same name), lists element by element.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object convert(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            return null;
        }
        if (raw == Object.class) {
            return value;
        }
        if (raw == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw mismatch(value, raw);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw mismatch(value, raw);
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            if (!(value instanceof Number)) {
                throw mismatch(value, raw);
            }
            return convertNumber((Number) value, raw);
        }
        if (raw.isEnum()) {
            if (value instanceof String) {
                return Enum.valueOf((Class<Enum>) raw, (String) value);
            }
            throw mismatch(value, raw);
        }
        if (List.class.isAssignableFrom(raw) || raw == Collection.class || raw == Iterable.class) {
            if (!(value instanceof List)) {
                throw mismatch(value, raw);
            }
            Type element = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                list.add(convert(o, element));
            }
            return list;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) {
                throw mismatch(value, raw);
            }
            Type element = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[1] : Object.class;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), convert(e.getValue(), element));
            }
            return map;
        }
        if (raw.isInstance(value)) {
            return value;
        }
        if (value instanceof Map) {
            return toObject((Map<String, Object>) value, raw);
        }
        throw mismatch(value, raw);
    }

    private static Object convertNumber(Number n, Class<?> raw) {
        boolean integral = n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
        if (raw == double.class || raw == Double.class || raw == Number.class) {
            return raw == Number.class ? n : (Object) n.doubleValue();
        }
        if (raw == float.class || raw == Float.class) {
            return n.floatValue();
        }
        if (!integral && n.doubleValue() != Math.rint(n.doubleValue())) {
            throw mismatch(n, raw);
        }
        long l = n.longValue();
        if (raw == long.class || raw == Long.class) {
            return l;
        }
        if (raw == int.class || raw == Integer.class) {
            if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
                throw mismatch(n, raw);
            }
            return (int) l;
        }
        // Short and byte targets are filled by plain narrowing here, whereas Firebase's mapper
        // does not deserialize to these types and throws.
        if (raw == short.class || raw == Short.class) {
            return (short) l;
        }
        if (raw == byte.class || raw == Byte.class) {
            return (byte) l;
        }
        throw mismatch(n, raw);
    }

    /** Builds an object of the given class from a map of properties. */
    public static <T> T toObject(Map<String, Object> data, Class<T> cls) {
        T object;
        try {
            Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            object = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + cls.getName() + " has no no-argument constructor", e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + cls.getName(), e);
        }
        // Unknown keys are dropped silently here, whereas Firebase's mapper logs a warning for
        // each one.
        for (Map.Entry<String, Object> e : data.entrySet()) {
            String key = e.getKey();
            if (key.isEmpty()) {
                continue;
            }
            try {
                Method setter = findSetter(cls, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (setter != null) {
                    setter.setAccessible(true);
                    Object v = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (v != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.invoke(object, v);
                    }
                    continue;
                }
                Field field = findField(cls, key);
                if (field != null) {
                    field.setAccessible(true);
                    Object v = convert(e.getValue(), field.getGenericType());
                    if (v != null || !field.getType().isPrimitive()) {
                        field.set(object, v);
                    }
                }
                // keys with no matching property are ignored
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException("Cannot set property " + key + " on " + cls.getName(), ex);
            }
        }
        return object;
    }

    private static Method findSetter(Class<?> cls, String name) {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) {
                return m;
            }
        }
        return null;
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (f.getName().equals(name) && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)) {
                    return f;
                }
            }
        }
        return null;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    private static IllegalArgumentException mismatch(Object value, Class<?> target) {
        return new IllegalArgumentException("Cannot convert " + value.getClass().getSimpleName() + " value '"
                + value + "' to " + target.getName());
    }
}
