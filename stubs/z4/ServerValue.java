// Stand-in for the Firebase Realtime Database ServerValue: placeholders the repo resolves when it writes.
package z4;

import java.util.Collections;

public final class ServerValue {
    private ServerValue() {
    }

    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }
}
