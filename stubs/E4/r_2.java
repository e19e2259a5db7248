// Stand-in for the Firebase Realtime Database repo: the process's one in-memory tree of plain values, its value listeners and
// its writes. Every reference and query name reaches the same tree through here; callbacks are posted to the main looper.
package E4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.function.BiPredicate;

import J4.i_2;
import M4.j;
import db.DataRecord;
import db.DbReference;
import z4.DatabaseException;
import z4.m_2;

/**
 * The tree lives only in this process's memory: unlike Firebase, nothing is sent to a server or
 * kept on disk, so every read is answered from here and a restart starts with no data.
 */
public final class r_2 {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object> priorities = new HashMap<>();
    private final List<Listen> listens = new ArrayList<>();
    private final Random random = new Random();
    private final int[] pushRandom = new int[12];
    private long lastPush;
    /** null, a leaf (Long, Double, Boolean, String) or a HashMap of children; empty maps are never kept. */
    private Object root;
    /** Set by the server stand-in (server.AppServer): may the signed-in account read this location, given its value? */
    public BiPredicate<List<String>, Object> readRule;

    private static final class Listen {
        final m_2 query;
        final ValueEventListener listener;
        Object last;

        Listen(m_2 query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    public DbReference ref(k_2 path) {
        return new DbReference(this, path);
    }

    public DbReference root() {
        return ref(new k_2(new ArrayList<>()));
    }

    public synchronized void once(m_2 query, ValueEventListener listener) {
        if (refused(query, listener)) return;
        deliver(query, listener, view(query), null);
    }

    public synchronized void listen(m_2 query, ValueEventListener listener) {
        if (refused(query, listener)) return;
        Listen l = new Listen(query, listener);
        l.last = view(query);
        listens.add(l);
        deliver(query, listener, l.last, l);
    }

    /** Removes the listener from every query at this location. */
    public synchronized void unlisten(k_2 path, ValueEventListener listener) {
        listens.removeIf(l -> l.listener == listener && l.query.b_3.segs.equals(path.segs));
    }

    // A read the rules refuse cancels the listener with a permission error, as the server does.
    private boolean refused(m_2 query, ValueEventListener listener) {
        if (readRule == null || readRule.test(query.b_3.segs, get(query.b_3.segs))) return false;
        main.post(() -> listener.onCancelled(new db.DataError()));
        return true;
    }

    private void deliver(m_2 query, ValueEventListener listener, Object value, Listen l) {
        DataRecord snapshot = new DataRecord(query.b_3.key(), value, ref(query.b_3));
        main.post(() -> {
            synchronized (this) {
                if (l != null && !listens.contains(l)) return;
            }
            listener.onDataChange(snapshot);
        });
    }

    /** Applies all writes as one change (null removes), then tells the listeners whose data changed. */
    public Task<Void> write(Map<k_2, ?> writes, Object priority) {
        synchronized (this) {
            for (Map.Entry<k_2, ?> e : writes.entrySet()) {
                List<String> segs = e.getKey().segs;
                Object value = plain(e.getValue(), get(segs));
                String p = e.getKey().toString();
                priorities.keySet().removeIf(k -> p.isEmpty() || k.equals(p) || k.startsWith(p + "/"));
                if (priority != null && value != null) priorities.put(p, priority);
                root = put(root, segs, 0, value);
            }
            for (Listen l : new ArrayList<>(listens)) {
                Object now = view(l.query);
                if (!Objects.equals(now, l.last)) {
                    l.last = now;
                    deliver(l.query, l.listener, now, l);
                }
            }
        }
        TaskCompletionSource<Void> done = new TaskCompletionSource<>();
        main.post(() -> done.setResult(null));
        return done.getTask();
    }

    /** A time-ordered unique key: 8 characters of milliseconds, then 12 random ones (counted up within one millisecond). */
    public synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now != lastPush) {
            for (int i = 0; i < 12; i++) pushRandom[i] = random.nextInt(64);
        } else {
            int i = 11;
            while (i > 0 && pushRandom[i] == 63) pushRandom[i--] = 0;
            pushRandom[i]++;
        }
        lastPush = now;
        char[] id = new char[20];
        for (int i = 7; i >= 0; i--, now >>>= 6) id[i] = PUSH_CHARS.charAt((int) (now & 63));
        for (int i = 0; i < 12; i++) id[8 + i] = PUSH_CHARS.charAt(pushRandom[i]);
        return new String(id);
    }

    private Object get(List<String> segs) {
        Object node = root;
        for (String s : segs) node = node instanceof Map ? ((Map<?, ?>) node).get(s) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> segs, int i, Object value) {
        if (i == segs.size()) return value;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : new HashMap<>();
        Object child = put(map.get(segs.get(i)), segs, i + 1, value);
        if (child == null) map.remove(segs.get(i));
        else map.put(segs.get(i), child);
        return map.isEmpty() ? null : map;
    }

    /** The query's data: the whole location, or its children ordered, bounded and limited by the params. */
    @SuppressWarnings("unchecked")
    private Object view(m_2 query) {
        Object node = get(query.b_3.segs);
        i_2 p = query.c;
        if (!(node instanceof Map)) return p.filters() ? null : node;
        Map<String, Object> map = (Map<String, Object>) node;
        String base = query.b_3.toString();
        List<String> keys = new ArrayList<>(map.keySet());
        keys.sort((x, y) -> p.g.compare(x, map.get(x), priority(base, x), y, map.get(y), priority(base, y)));
        keys.removeIf(k -> {
            Object v = p.g.of(k, map.get(k), priority(base, k));
            return p.hasStart && p.g.order(v, p.start) < 0 || p.hasEnd && p.g.order(v, p.end) > 0;
        });
        // The limit always keeps the last keys and p.b is ignored, whereas Firebase's limitToFirst
        // keeps the first ones.
        if (p.a != 0 && keys.size() > p.a) keys = keys.subList(keys.size() - p.a, keys.size());
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, copy(map.get(k)));
        return out.isEmpty() ? null : out;
    }

    private Object priority(String base, String key) {
        return priorities.get(base.isEmpty() ? key : base + "/" + key);
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        List<String> keys = new ArrayList<>();
        for (Object k : map.keySet()) keys.add((String) k);
        keys.sort(j::compareKeys);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) out.put(k, copy(map.get(k)));
        return out;
    }

    /** Turns a written value (bean, Map, List, boxed primitive, server value) into the stored plain form. */
    private Object plain(Object v, Object current) {
        if (v == null) return null;
        if (v instanceof Map && ((Map<?, ?>) v).containsKey(".sv")) return serverValue(((Map<?, ?>) v).get(".sv"), current);
        if (v instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                String k = String.valueOf(e.getKey());
                Object child = plain(e.getValue(), current instanceof Map ? ((Map<?, ?>) current).get(k) : null);
                if (child != null) out.put(k, child);
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof List) {
            Map<String, Object> indexed = new HashMap<>();
            for (Object item : (List<?>) v) indexed.put(String.valueOf(indexed.size()), item);
            return plain(indexed, current);
        }
        if (v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Double || v instanceof Float) return number(((Number) v).doubleValue());
        if (v instanceof Number) return ((Number) v).longValue();
        return plain(beanToMap(v), current);
    }

    /** Whole numbers are stored as Long, as the server does. */
    private static Object number(double d) {
        return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : (Object) d;
    }

    /**
     * Only the increment server value is handled here; Firebase also accepts the timestamp server
     * value, which this stub rejects with a DatabaseException.
     */
    private static Object serverValue(Object sv, Object current) {
        if (sv instanceof Map && ((Map<?, ?>) sv).get("increment") instanceof Number) {
            Number by = (Number) ((Map<?, ?>) sv).get("increment");
            if (!(current instanceof Number)) return by instanceof Long ? by : number(by.doubleValue());
            if (current instanceof Long && by instanceof Long) return (Long) current + (Long) by;
            return number(((Number) current).doubleValue() + by.doubleValue());
        }
        throw new DatabaseException("Invalid server value: " + sv);
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> out = new HashMap<>();
        try {
            for (Method m : bean.getClass().getMethods()) {
                String n = m.getName();
                int cut = n.startsWith("get") ? 3 : n.startsWith("is") ? 2 : 0;
                if (cut == 0 || n.length() == cut || m.getParameterCount() != 0
                        || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) continue;
                out.put(Character.toLowerCase(n.charAt(cut)) + n.substring(cut + 1), m.invoke(bean));
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName() + ": " + e);
        }
        return out;
    }

    /** Maps a stored value onto the wanted type: boxed primitives, String, List or a bean with setters. */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object v, Type type) {
        Class<?> c = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (v == null || c == Object.class || c.isInstance(v) && !(v instanceof Map)) return (T) v;
        if (v instanceof Number) {
            Number n = (Number) v;
            if (c == Integer.class || c == int.class) return (T) (Integer) n.intValue();
            if (c == Long.class || c == long.class) return (T) (Long) n.longValue();
            if (c == Double.class || c == double.class) return (T) (Double) n.doubleValue();
            if (c == Float.class || c == float.class) return (T) (Float) n.floatValue();
        }
        if (v instanceof Boolean && c == boolean.class) return (T) v;
        if (v instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) v;
            if (c.isAssignableFrom(ArrayList.class)) {
                List<Object> out = new ArrayList<>();
                for (Map.Entry<String, Object> e : map.entrySet()) {
                    int i = Integer.parseInt(e.getKey());
                    while (out.size() <= i) out.add(null);
                    out.set(i, convert(e.getValue(), args == null ? Object.class : args[0]));
                }
                return (T) out;
            }
            if (!c.isInterface()) return (T) toBean(map, c);
        }
        throw new DatabaseException("Failed to convert a value of type " + v.getClass().getName() + " to " + c.getName());
    }

    /**
     * Values are applied through setters only; Firebase also fills public fields, which stay unset
     * here.
     */
    private static Object toBean(Map<String, Object> map, Class<?> c) {
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object bean = ctor.newInstance();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                String name = e.getKey();
                String setter = "set" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
                Method found = null;
                for (Method m : c.getMethods()) {
                    if (m.getName().equals(setter) && m.getParameterCount() == 1) found = m;
                }
                // Properties the class has no setter for are skipped, as Firebase does.
                if (found != null) found.invoke(bean, (Object) convert(e.getValue(), found.getGenericParameterTypes()[0]));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + c.getName() + ": " + e);
        }
    }
}
