/*
 * Keeps one lock-free state for a select-style registration. tryRegister adds elements to an
 * immutable list held in the state field. Cancellation, reached through invoke or d, swaps the
 * state to the cancelled marker by compare-and-set. Both paths share the volatile state and retry
 * when they lose a race, so they can run on different threads.
 */
package app.coroutines.internal

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import U5.CancelHandler
import U5.Waiter
import U5.CancellableContinuation
import Z5.Segment

class CancellableContinuationImpl<R> : CancelHandler(),
    SelectInstance<R>, Waiter {

    /**
     * Holds STATE_REG, a List of registered elements, a Marker or a terminal marker, and every
     * change goes through STATE_UPDATER compare-and-set.
     */
    @Volatile
    private var state: Any? = ContinuationStates.STATE_REG

    override fun trySelect(idempotent: Any?, oring: Any?): Boolean {

        // The second argument plays no part here. The result is true only when the element was
        // added, so cancelled or completed states give false.
        return tryRegister(idempotent) == 1
    }

    override fun invokeOnCancellation(segment: Segment<*>, index: Int) {
    }

    override fun d(cause: Throwable?) {
        while (true) { // lock-free loop on state
            val state = state // atomic read
            when {
                state === ContinuationStates.STATE_COMPLETED -> return // ignore -- already completed normally
                else -> {
                    // A failed swap means another thread changed the state first, so the loop
                    // reads it again. A list or a Marker is overwritten here as well, since only
                    // STATE_COMPLETED is skipped.
                    if (STATE_UPDATER.compareAndSet(
                            this, state,
                            ContinuationStates.STATE_CANCELLED
                        )
                    ) return
                }
            }
        }
    }

    // Returns 1 once registered, 2 when cancelled and 3 when already completed
    fun tryRegister(element: Any?): Int {
        while (true) {
            val state = state
            // Spins, rereading state, until a CancellableContinuation value has been replaced.
            if (state is CancellableContinuation) {
                continue
            }

            if (state == ContinuationStates.STATE_COMPLETED || state is CancellableContinuationImpl<*>.Marker) {
                return 3
            }
            if (state == ContinuationStates.STATE_CANCELLED) {
                return 2
            }

            if (state == ContinuationStates.STATE_REG) {
                if (STATE_UPDATER.compareAndSet(this, state, listOf(element))) {
                    return 1
                }
                continue
            }

            if (state is List<*>) {
                // The + builds a new list rather than changing the stored one, so a reader holding
                // [a] keeps it while the state becomes [a, b] after registering b.
                if (STATE_UPDATER.compareAndSet(
                        this,
                        state,
                        state + element
                    )
                ) {
                    return 1
                }
                continue
            }
            throw IllegalStateException("Unexpected state: $state")
        }
    }

    // Marks a state that counts as already completed
    inner class Marker

    companion object {
        @JvmField
        val STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            CancellableContinuationImpl::class.java,
            Any::class.java,
            "state")
    }

    override fun invoke(cause: Throwable?) {
        d(cause)
    }
}
