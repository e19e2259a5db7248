// Stand-in for Guava's Objects (R8-renamed): null-safe equality.
package B3;

import java.util.Objects;

public final class Objects2 {
    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
