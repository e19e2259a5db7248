// Stand-in for the Kotlin standard library's suspend-lambda base (R8-renamed): it builds its own continuation.
package E5;

import C5.Continuation2;

public interface CreateCoroutine {
    Continuation2<?> create(Object value, Continuation2<?> completion);
}
