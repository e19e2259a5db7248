// Stand-in for the Kotlin standard library's continuation for a suspend block in an empty context (R8-renamed).
package D5;

import C5.Continuation2;
import C5.CoroutineContext;
import L5.Function2;

public final class UndispatchedCoroutine implements Continuation2<Object> {
    private final Continuation2<?> completion;

    public UndispatchedCoroutine(Continuation2<?> completion, Continuation2<?> receiver, Function2<Object, Object, Object> block) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }
}
