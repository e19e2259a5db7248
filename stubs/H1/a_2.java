// Stand-in for the Facebook SDK's crash shield: an object (or class) that threw once is skipped from then on.
package H1;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class a_2 {
    private static final Set<Object> crashed = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public static boolean b(Object o) {
        return crashed.contains(o);
    }

    public static void a(Object o, Throwable t) {
        crashed.add(o);
    }
}
