// Stand-in for kotlinx.coroutines' waiter (R8-renamed): told which segment slot it waits in.
package U5;

import Z5.w_2;

public interface O0_2 {
    void c(w_2<?> segment, int index);
}
