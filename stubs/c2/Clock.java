// Stand-in for a second library clock interface (R8-renamed).
package c2;

public interface Clock {
    long elapsedRealtimeMillis();
}
