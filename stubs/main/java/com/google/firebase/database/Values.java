// Part of the Firebase Realtime Database stand-in: turns written objects into stored values
// (nested key-ordered maps of String, Long, Double and Boolean), reads them back into plain Java
// values or objects, orders keys and values, and makes push keys.
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Pattern;

final class Values {

    private static final Pattern INT_KEY = Pattern.compile("-?(0|[1-9][0-9]{0,9})");

    /** Keys that are 32-bit integers come first, by number; the others follow, by text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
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

    /** Stored form of a written value; null for null and for empty maps and lists. */
    static Object toStored(Object value, long now) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) return value;
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Float) return ((Float) value).doubleValue();
        if (value instanceof Character) return value.toString();
        if (value instanceof Enum) return ((Enum<?>) value).name();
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
        if (value instanceof Collection) return toStored(indexed(((Collection<?>) value).toArray()), now);
        if (value.getClass().isArray()) {
            Object[] items = new Object[Array.getLength(value)];
            for (int i = 0; i < items.length; i++) items[i] = Array.get(value, i);
            return toStored(indexed(items), now);
        }
        if (value instanceof Number) throw new DatabaseException("Unsupported number type " + value.getClass().getName());
        return toStored(properties(value), now);
    }

    private static Map<String, Object> indexed(Object[] items) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < items.length; i++) map.put(String.valueOf(i), items[i]);
        return map;
    }

    /** An object's public fields and getters (getX/isX), without the @Exclude ones. */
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

    /** "Group_id" -> "group_id", "URL" -> "url": the leading capitals become lower case. */
    private static String propertyName(String raw) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) chars[i] = Character.toLowerCase(chars[i]);
        return new String(chars);
    }

    /** A fresh plain copy of a stored value: maps stay maps (in their order), array-like maps become lists. */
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
        return toPlainMap(map);
    }

    private static Map<String, Object> toPlainMap(Map<?, ?> stored) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : stored.entrySet()) copy.put((String) e.getKey(), toPlain(e.getValue()));
        return copy;
    }

    /** A stored value read as the given class: boxed simple types, String, Map, List, or an object with a no-argument constructor. */
    @SuppressWarnings("unchecked")
    static <T> T toClass(Object stored, Class<T> cls) {
        if (stored == null) return null;
        Object plain = toPlain(stored);
        if (cls == Object.class || cls.isInstance(plain)) return (T) plain;
        if (cls.isAssignableFrom(LinkedHashMap.class) && stored instanceof Map) return (T) toPlainMap((Map<?, ?>) stored);
        Class<?> boxed = box(cls);
        if (boxed == String.class && !(plain instanceof Map) && !(plain instanceof List)) return (T) String.valueOf(plain);
        if (plain instanceof Number) {
            Number n = (Number) plain;
            if (boxed == Long.class) return (T) Long.valueOf(n.longValue());
            if (boxed == Integer.class) return (T) Integer.valueOf(n.intValue());
            if (boxed == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (boxed == Float.class) return (T) Float.valueOf(n.floatValue());
            if (boxed == Short.class) return (T) Short.valueOf(n.shortValue());
            if (boxed == Byte.class) return (T) Byte.valueOf(n.byteValue());
        }
        if (boxed.isInstance(plain)) return (T) plain;
        if (cls.isEnum() && plain instanceof String) return (T) Enum.valueOf((Class<Enum>) cls, (String) plain);
        boolean simple = boxed == String.class || boxed == Boolean.class || boxed == Character.class || Number.class.isAssignableFrom(boxed);
        if (stored instanceof Map && !simple && !cls.isInterface()) {
            return toBean((Map<?, ?>) stored, cls);
        }
        throw new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to " + cls.getName());
    }

    private static <T> T toBean(Map<?, ?> stored, Class<T> cls) {
        try {
            java.lang.reflect.Constructor<T> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            Map<String, Method> setters = new TreeMap<>();
            for (Method m : cls.getMethods()) {
                if (m.getName().startsWith("set") && m.getName().length() > 3 && m.getParameterCount() == 1
                        && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)) {
                    setters.put(propertyName(m.getName().substring(3)), m);
                }
            }
            for (Map.Entry<?, ?> e : stored.entrySet()) {
                String key = (String) e.getKey();
                Method setter = setters.get(key);
                if (setter != null) {
                    setter.invoke(bean, toClass(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                try {
                    Field f = cls.getField(key);
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.isAnnotationPresent(Exclude.class)) {
                        f.set(bean, toClass(e.getValue(), f.getType()));
                    }
                } catch (NoSuchFieldException ignored) {
                    // A key that the class has no property for is skipped.
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not convert to " + cls.getName(), e);
        }
    }

    private static Class<?> box(Class<?> cls) {
        if (!cls.isPrimitive()) return cls;
        if (cls == long.class) return Long.class;
        if (cls == int.class) return Integer.class;
        if (cls == double.class) return Double.class;
        if (cls == float.class) return Float.class;
        if (cls == boolean.class) return Boolean.class;
        if (cls == short.class) return Short.class;
        if (cls == byte.class) return Byte.class;
        return Character.class;
    }

    /** Value order of queries: missing, false, true, numbers, text, then nodes with children. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return ((Boolean) v) ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    private static final String PUSH_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static long pushSequence;

    /** A new key that sorts after every key made before it in this process: "-", time, sequence, random. */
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
