// Stand-in for the Kotlin standard library's CoroutineContext (R8-renamed; a type only here).
package C5;

public interface CoroutineContext {
}
