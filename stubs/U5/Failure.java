// Stand-in for kotlinx.coroutines' completed-exceptionally state (R8-renamed).
package U5;

public final class Failure {
    public final Throwable cause;

    public Failure(boolean handled, Throwable cause) {
        this.cause = cause;
    }
}
