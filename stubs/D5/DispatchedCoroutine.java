// Stand-in for the Kotlin standard library's continuation for a suspend block in a given context (R8-renamed).
package D5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class DispatchedCoroutine implements Continuation<Object> {
    private final CoroutineContext context;

    public DispatchedCoroutine(Continuation<?> completion, CoroutineContext context, Function2<Object, Object, Object> block, Continuation<?> receiver) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    // Only the context is read here; nothing resumes this continuation.
    @Override
    public void resumeWith(Object result) {
        throw new UnsupportedOperationException();
    }
}
