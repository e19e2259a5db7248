// Stand-in for the Kotlin standard library's suspend-lambda base (R8-renamed): it builds its own continuation.
package E5;

import kotlin.coroutines.Continuation;

public interface CreateCoroutine {
    Continuation<?> create(Object value, Continuation<?> completion);
}
