// Stand-in for the Kotlin standard library's empty list (R8-renamed).
package B5;

import java.util.Collections;
import java.util.List;

public final class o_2 {
    public static final List<Object> b = Collections.emptyList();
}
