// Stand-in for the Kotlin standard library's Continuation (R8-renamed): only its context is read.
package C5;

public interface Continuation2<T> {
    CoroutineContext getContext();
}
