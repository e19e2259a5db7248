// Stand-in for a Kotlin collection helper (R8-renamed): a list of one element.
package V2;

import java.util.Collections;
import java.util.List;

public final class a_2 {
    public static <T> List<T> h(T element) {
        return Collections.singletonList(element);
    }
}
