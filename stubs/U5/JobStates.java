// Stand-in for kotlinx.coroutines' job-state helpers (R8-renamed).
package U5;

import L0.Symbol;

public final class JobStates {
    public static final Object COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN", 2);

    // States are stored unboxed here, so a state is its own value.
    public static Object unboxState(Object state) {
        return state;
    }
}
