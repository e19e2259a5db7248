// Stand-in for the Firebase Realtime Database child index: b_3 orders by key, VALUE by value; q_2 is the priority index.
package M4;

public class j {
    public static final j b_3 = new j(0);
    public static final j VALUE = new j(1);

    final int kind;

    j(int kind) {
        this.kind = kind;
    }

    public boolean byKey() {
        return kind == 0;
    }

    /** The value this index orders a child by. */
    public Object of(String key, Object value, Object priority) {
        if (kind == 0) return key;
        return kind == 1 ? value : priority;
    }

    /** Compares two index values. */
    public int order(Object a, Object b) {
        return kind == 0 ? compareKeys((String) a, (String) b) : compareValues(a, b);
    }

    public int compare(String k1, Object v1, Object p1, String k2, Object v2, Object p2) {
        int c = order(of(k1, v1, p1), of(k2, v2, p2));
        return c != 0 ? c : compareKeys(k1, k2);
    }

    /** Keys that are 32-bit integers come first, in numeric order; the rest follow as strings. */
    public static int compareKeys(String a, String b) {
        Integer x = asInt(a);
        Integer y = asInt(b);
        if (x != null && y != null) return Integer.compare(x, y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String s) {
        if (!s.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long v = Long.parseLong(s);
        return v == (int) v ? (int) v : null;
    }

    /** null < false < true < numbers < strings < objects. */
    public static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) {
            if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ra == 4 ? ((String) a).compareTo((String) b) : 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        return v instanceof String ? 4 : 5;
    }
}
