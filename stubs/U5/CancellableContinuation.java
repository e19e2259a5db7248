// Stand-in for kotlinx.coroutines' cancellable continuation (R8-renamed; a type only here).
package U5;

public interface CancellableContinuation {
}
