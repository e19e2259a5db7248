// Stand-in for the Kotlin standard library's continuation for a suspend block in a given context (R8-renamed).
package D5;

import C5.Continuation2;
import C5.CoroutineContext;
import L5.Function2;

public final class DispatchedCoroutine implements Continuation2<Object> {
    private final CoroutineContext context;

    public DispatchedCoroutine(Continuation2<?> completion, CoroutineContext context, Function2<Object, Object, Object> block, Continuation2<?> receiver) {
        this.context = context;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
