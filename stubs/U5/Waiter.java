// Stand-in for kotlinx.coroutines' waiter (R8-renamed): told which segment slot it waits in.
package U5;

import Z5.Segment;

public interface Waiter {
    void invokeOnCancellation(Segment<?> segment, int index);
}
