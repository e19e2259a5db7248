// Stand-in for kotlinx.coroutines' cancel handler (R8-renamed).
package U5;

public abstract class CancelHandler {
    public abstract void d(Throwable cause);

    public abstract void invoke(Throwable cause);
}
