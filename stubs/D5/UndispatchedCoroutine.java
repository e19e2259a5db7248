// Stand-in for the Kotlin standard library's continuation for a suspend block in an empty context (R8-renamed).
package D5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class UndispatchedCoroutine implements Continuation<Object> {
    private final Continuation<?> completion;

    public UndispatchedCoroutine(Continuation<?> completion, Continuation<?> receiver, Function2<Object, Object, Object> block) {
        this.completion = completion;
    }

    @Override
    public CoroutineContext getContext() {
        return completion.getContext();
    }

    // Only the context is read here; nothing resumes this continuation.
    @Override
    public void resumeWith(Object result) {
        throw new UnsupportedOperationException();
    }
}
