// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which no registry here serves.
// The data: a tree of sorted maps whose leaves are String, Long, Double or Boolean. A write replaces
// the value at its path (null or an empty map removes it, and parents left empty go too) and then
// every listener at, above or below that path is told the new value at its own path, on the main
// thread, as Firebase does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Listeners here only ever get onDataChange: nothing in this tree calls onCancelled, whereas
 * Firebase calls it when a read is refused.
 */
final class MemoryTree {
    static final List<String> ROOT = Collections.emptyList();
    private static final Gson GSON = new Gson();

    /**
     * Keys sort as plain strings, so child "10" comes before "2"; Firebase orders keys that are
     * integers numerically, ahead of the other keys.
     */
    private final TreeMap<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private static final class Registration {
        final DatabaseReference ref;
        final ValueEventListener listener;

        Registration(DatabaseReference ref, ValueEventListener listener) {
            this.ref = ref;
            this.listener = listener;
        }
    }

    static List<String> join(List<String> base, List<String> parts) {
        List<String> out = new ArrayList<>(base);
        for (String p : parts) {
            if (p.isEmpty()) continue;
            for (char c : ".#$[]".toCharArray()) {
                if (p.indexOf(c) >= 0)
                    throw new DatabaseException("Invalid path: path segments must not contain '.', '#', '$', '[' or ']': " + p);
            }
            out.add(p);
        }
        return Collections.unmodifiableList(out);
    }

    void set(List<String> path, Object value) {
        Object normalized = normalize(value);
        List<Registration> toTell;
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                if (normalized instanceof Map) root.putAll(castMap(normalized));
            } else {
                write(root, path, 0, normalized);
            }
            toTell = new ArrayList<>();
            for (Registration r : registrations) {
                if (isPrefix(r.ref.path, path) || isPrefix(path, r.ref.path)) toTell.add(r);
            }
        }
        for (Registration r : toTell) tell(r);
    }

    void addListener(DatabaseReference ref, ValueEventListener listener) {
        Registration r = new Registration(ref, listener);
        synchronized (this) {
            registrations.add(r);
        }
        tell(r);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration r = it.next();
            if (r.listener == listener && r.ref.path.equals(path)) it.remove();
        }
    }

    private void tell(Registration r) {
        DataSnapshot snapshot;
        synchronized (this) {
            snapshot = new DataSnapshot(r.ref, copyTree(read(r.ref.path)));
        }
        main.post(() -> {
            boolean active;
            synchronized (this) {
                active = registrations.contains(r);
            }
            if (active) r.listener.onDataChange(snapshot);
        });
    }

    private Object read(List<String> path) {
        Object node = root.isEmpty() ? null : root;
        for (String part : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    /** Writes below map at path[index...]; returns whether map is left empty. */
    private static boolean write(TreeMap<String, Object> map, List<String> path, int index, Object value) {
        String key = path.get(index);
        if (index == path.size() - 1) {
            if (value == null) map.remove(key);
            else map.put(key, value);
        } else {
            Object child = map.get(key);
            TreeMap<String, Object> childMap;
            if (child instanceof TreeMap) {
                childMap = castMap(child);
            } else {
                if (value == null) return map.isEmpty();
                childMap = new TreeMap<>();
                map.put(key, childMap);
            }
            if (write(childMap, path, index + 1, value)) map.remove(key);
        }
        return map.isEmpty();
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && path.subList(0, prefix.size()).equals(prefix);
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> castMap(Object o) {
        return (TreeMap<String, Object>) o;
    }

    /** Turns any value into the tree's own form; null when nothing is left to store. */
    static Object normalize(Object value) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        // Firebase writes an enum by its name(), not its toString(), and refuses a Character,
        // where this stores its text.
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Map) {
            TreeMap<String, Object> out = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = normalize(e.getValue());
                if (v != null) out.put(String.valueOf(e.getKey()), v);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Iterable) {
            List<Object> items = new ArrayList<>();
            for (Object o : (Iterable<?>) value) items.add(o);
            return normalizeList(items);
        }
        // Firebase refuses Java arrays when writing; here they are stored like lists.
        if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            return normalizeList(items);
        }
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        // Other objects go through Gson, which reads every field, private ones included, and
        // ignores getters; Firebase maps public fields and getters instead.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object normalizeList(List<Object> items) {
        TreeMap<String, Object> out = new TreeMap<>();
        for (int i = 0; i < items.size(); i++) {
            Object v = normalize(items.get(i));
            if (v != null) out.put(String.valueOf(i), v);
        }
        return out.isEmpty() ? null : out;
    }

    private static Object number(Number n) {
        if (n instanceof Double || n instanceof Float) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e18) return (long) d;
            return d;
        }
        return n.longValue();
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) {
                java.math.BigDecimal n = p.getAsBigDecimal();
                try {
                    return n.longValueExact();
                } catch (ArithmeticException notWhole) {
                    return n.doubleValue();
                }
            }
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> items = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) items.add(fromJson(item));
            return normalizeList(items);
        }
        TreeMap<String, Object> out = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            Object v = fromJson(entry.getValue());
            if (v != null) out.put(entry.getKey(), v);
        }
        return out.isEmpty() ? null : out;
    }

    private static Object copyTree(Object value) {
        if (!(value instanceof Map)) return value;
        TreeMap<String, Object> out = new TreeMap<>();
        for (Map.Entry<String, Object> e : castMap(value).entrySet()) out.put(e.getKey(), copyTree(e.getValue()));
        return Collections.unmodifiableMap(out);
    }

    /** A node as a plain HashMap of its children's values; leaves as they are. */
    static Object copyOut(Object value) {
        // Firebase's getValue gives a List for children keyed mostly by 0, 1, 2 and so on; this
        // always gives a HashMap.
        if (!(value instanceof Map)) return value;
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put((String) e.getKey(), copyOut(e.getValue()));
        return out;
    }

    static <T> T convert(Object value, Class<T> type) {
        if (value == null) return null;
        try {
            // Gson turns a stored number into a String when String is asked for, where Firebase
            // throws.
            return GSON.fromJson(toJson(value), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                    + " to type " + type.getName(), e);
        }
    }

    private static JsonElement toJson(Object value) {
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) o.add((String) e.getKey(), toJson(e.getValue()));
            return o;
        }
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        return new JsonPrimitive(String.valueOf(value));
    }
}
