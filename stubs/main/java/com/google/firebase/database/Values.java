// Part of the Firebase Realtime Database stand-in: turns written objects into stored values
// (nested key-ordered maps of String, Long, Double and Boolean), reads them back as plain Java
// values or text, orders keys, and makes push keys.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Pattern;

final class Values {

    private static final Pattern INT_KEY = Pattern.compile("-?(0|[1-9][0-9]{0,9})");

    /**
     * Keys that are 32-bit integers come first, by number; the others follow, by text.
     */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return ia.compareTo(ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private Values() {
    }

    static Integer intKey(String key) {
        if (!INT_KEY.matcher(key).matches() || key.equals("-0")) return null;
        long value = Long.parseLong(key);
        return value < Integer.MIN_VALUE || value > Integer.MAX_VALUE ? null : (int) value;
    }

    static TreeMap<String, Object> newNode() {
        return new TreeMap<>(KEY_ORDER);
    }

    /**
     * Stored form of a written value; null for null and for empty maps.
     */
    static Object toStored(Object value, long now) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) return value;
        if (value instanceof Integer) return ((Integer) value).longValue();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.equals(ServerValue.TIMESTAMP)) return now;
            TreeMap<String, Object> node = newNode();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                Object child = toStored(e.getValue(), now);
                if (child != null) node.put(String.valueOf(e.getKey()), child);
            }
            return node.isEmpty() ? null : node;
        }
        if (value instanceof Number) throw new DatabaseException("Unsupported number type " + value.getClass().getName());
        return toStored(properties(value), now);
    }

    /**
     * An object's public fields and getters (getX/isX), without the @Exclude ones.
     */
    private static Map<String, Object> properties(Object bean) {
        Map<String, Object> props = new LinkedHashMap<>();
        try {
            for (Field f : bean.getClass().getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Exclude.class)) continue;
                props.put(f.getName(), f.get(bean));
            }
            for (Method m : bean.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) continue;
                String name = m.getName();
                String prop;
                if (name.startsWith("get") && name.length() > 3) prop = propertyName(name.substring(3));
                else if (name.startsWith("is") && name.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) prop = propertyName(name.substring(2));
                else continue;
                if (m.isAnnotationPresent(Exclude.class)) {
                    props.remove(prop);
                    continue;
                }
                props.put(prop, m.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
        }
        return props;
    }

    /**
     * "Group_id" -> "group_id", "URL" -> "url": the leading capitals become lower case.
     */
    private static String propertyName(String raw) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    /**
     * A fresh plain copy of a stored value: maps stay maps (in their order), array-like maps become
     * lists.
     */
    static Object toPlain(Object stored) {
        if (!(stored instanceof Map)) return stored;
        Map<?, ?> map = (Map<?, ?>) stored;
        int max = -1;
        for (Object key : map.keySet()) {
            Integer index = intKey((String) key);
            if (index == null || index < 0) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, index);
        }
        if (max < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) copy.put((String) e.getKey(), toPlain(e.getValue()));
        return copy;
    }

    /**
     * A stored value read as the given class: as it is, or as text when it is not a node.
     */
    @SuppressWarnings("unchecked")
    static <T> T toClass(Object stored, Class<T> cls) {
        if (stored == null) return null;
        Object plain = toPlain(stored);
        if (cls.isInstance(plain)) return (T) plain;
        if (cls == String.class && !(plain instanceof Map) && !(plain instanceof List)) return (T) String.valueOf(plain);
        throw new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to " + cls.getName());
    }

    private static final String PUSH_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static long pushSequence;

    /**
     * A new key that sorts after every key made before it in this process: "-", time, sequence,
     * random.
     */
    static synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now <= lastPushTime) {
            now = lastPushTime;
            pushSequence++;
        } else {
            lastPushTime = now;
            pushSequence = 0;
        }
        StringBuilder key = new StringBuilder("-");
        appendDigits(key, now, 8);
        appendDigits(key, pushSequence, 4);
        for (int i = 0; i < 7; i++) key.append(PUSH_CHARS.charAt(RANDOM.nextInt(PUSH_CHARS.length())));
        return key.toString();
    }

    private static void appendDigits(StringBuilder out, long value, int width) {
        char[] digits = new char[width];
        for (int i = width - 1; i >= 0; i--) {
            digits[i] = PUSH_CHARS.charAt((int) (value % PUSH_CHARS.length()));
            value /= PUSH_CHARS.length();
        }
        out.append(digits);
    }
}
