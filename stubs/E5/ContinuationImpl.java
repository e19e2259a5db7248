// Stand-in for the Kotlin standard library's ContinuationImpl (R8-renamed).
package E5;

import kotlin.coroutines.Continuation;

public abstract class ContinuationImpl implements Continuation<Object> {
    // No context here carries an interceptor, so the continuation stands for itself.
    @SuppressWarnings("unchecked")
    public <T> Continuation<T> intercepted() {
        return (Continuation<T>) (Continuation<?>) this;
    }
}
