// Stand-in for the Kotlin standard library's two-argument function type (R8-renamed).
package L5;

public interface Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
