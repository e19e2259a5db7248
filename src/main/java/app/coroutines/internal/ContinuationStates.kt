package app.coroutines.internal

import L0.Symbol

// Shared state markers and the default processing function
object ContinuationStates {
    /**
     * Each marker is one shared instance that CancellableContinuationImpl compares state against.
     */
    @JvmField
    val STATE_REG = Symbol("STATE_REG", 2)
    @JvmField
    val STATE_COMPLETED = Symbol("STATE_COMPLETED", 2)
    @JvmField
    val STATE_CANCELLED = Symbol("STATE_CANCELLED", 2)
    /**
     * Ignores all three arguments and always returns null.
     */
    @JvmField
    val selectFn: (Any?, Any?, Any?) -> Any? = { _, _, _ -> null }
}
