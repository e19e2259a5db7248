// Stand-in for the Kotlin standard library's coroutine markers (R8-renamed).
package D5;

public enum CoroutineSingletons {
    COROUTINE_SUSPENDED
}
