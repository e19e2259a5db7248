// Stand-in for the Kotlin standard library's continuation for a suspend block in a given context (R8-renamed).
package D5;

import C5.Continuation2;
import C5.CoroutineContext;
import L5.Function2;

public final class DispatchedCoroutine implements Continuation2<Object> {
    final Continuation2<?> completion;
    private final CoroutineContext context;
    final Function2<Object, Object, Object> block;
    final Continuation2<?> receiver;

    public DispatchedCoroutine(Continuation2<?> completion, CoroutineContext context, Function2<Object, Object, Object> block, Continuation2<?> receiver) {
        this.completion = completion;
        this.context = context;
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }
}
