// Stand-in for a library clock interface (R8-renamed).
package W4;

public interface Clock {
    long elapsedRealtimeMillis();
}
