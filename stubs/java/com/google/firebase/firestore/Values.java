// Part of the Firestore stand-in (com.google.firebase.firestore is not served): copies field
// values the way the store keeps them (whole numbers as Long, fractions as Double, maps and lists
// copied deeply), reads and writes dotted field names, and orders values for queries.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    static Object copy(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Map) {
            return copyMap((Map<?, ?>) value);
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) {
                out.add(copy(item));
            }
            return out;
        }
        if (value instanceof Object[]) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Object[]) value) {
                out.add(copy(item));
            }
            return out;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static Map<String, Object> copyMap(Map<?, ?> map) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            out.put(String.valueOf(e.getKey()), copy(e.getValue()));
        }
        return out;
    }

    static Object read(Map<String, Object> data, String field) {
        Object current = data;
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map)) {
                return null;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    static boolean has(Map<String, Object> data, String field) {
        Object current = data;
        for (String part : field.split("\\.")) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(part)) {
                return false;
            }
            current = ((Map<?, ?>) current).get(part);
        }
        return true;
    }

    /** Writes one dotted field into data, making the maps on the way; a null value is stored. */
    @SuppressWarnings("unchecked")
    static void write(Map<String, Object> data, String field, Object value) {
        String[] parts = field.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = current.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(parts[i], next);
            }
            current = (Map<String, Object>) next;
        }
        current.put(parts[parts.length - 1], copy(value));
    }

    /** Merges fields into target; nested maps are merged, other values replaced. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> fields) {
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            Object old = target.get(e.getKey());
            if (old instanceof Map && e.getValue() instanceof Map) {
                merge((Map<String, Object>) old, (Map<String, Object>) e.getValue());
            } else {
                target.put(e.getKey(), copy(e.getValue()));
            }
        }
    }

    /** Firestore's order of kinds: null, booleans, numbers, dates, strings, lists, maps. */
    static int kind(Object v) {
        // Types outside these checks, such as Blob or GeoPoint values, land in kind 6 with maps,
        // while real Firestore ranks bytes, references and geo points between strings and arrays.
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 5;
        return 6;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ka = kind(a);
        int kb = kind(b);
        if (ka != kb) {
            return Integer.compare(ka, kb);
        }
        switch (ka) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                Number na = (Number) a;
                Number nb = (Number) b;
                if ((na instanceof Long) && (nb instanceof Long)) {
                    return Long.compare(na.longValue(), nb.longValue());
                }
                // Double.compare puts NaN after every number, while Firestore sorts NaN before all
                // other numbers.
                return Double.compare(na.doubleValue(), nb.doubleValue());
            case 3:
                return ((Date) a).compareTo((Date) b);
            case 4:
                return ((String) a).compareTo((String) b);
            case 5:
                List<Object> la = (List<Object>) a;
                List<Object> lb = (List<Object>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            default:
                // Maps are ordered by their toString text, not key by key and value by value as
                // Firestore orders them.
                return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    static boolean equal(Object a, Object b) {
        return kind(a) == kind(b) && compare(a, b) == 0
                && (kind(a) < 5 ? true : copy(a).equals(copy(b)));
    }
}
