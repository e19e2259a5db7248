/*
 * Checks trySelect on a fresh continuation: two calls in a row both succeed, while a call made
 * after d(null) returns false.
 */
package app.coroutines.internal;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CancellableContinuationImplTest {
    @Test
    public void selectSucceedsWhileRegisteringAndFailsOnceCancelled() {
        CancellableContinuationImpl<Object> continuation = new CancellableContinuationImpl<>();
        assertTrue(continuation.trySelect("first", null));
        assertTrue(continuation.trySelect("second", null));
        // From this call on, trySelect must report failure.
        continuation.d(null);
        assertFalse(continuation.trySelect("third", null));
    }
}
