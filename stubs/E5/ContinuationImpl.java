// Stand-in for the Kotlin standard library's ContinuationImpl (R8-renamed).
package E5;

import C5.Continuation2;

public abstract class ContinuationImpl implements Continuation2<Object> {
    // No context here carries an interceptor, so the continuation stands for itself.
    @SuppressWarnings("unchecked")
    public <T> Continuation2<T> intercepted() {
        return (Continuation2<T>) (Continuation2<?>) this;
    }
}
