package app.coroutines.internal

/**
 * R is unused by trySelect; CancellableContinuationImpl implements this interface.
 */
interface SelectInstance<R> {
    // Attempts to register with the given arguments, returns whether the selection succeeded
    fun trySelect(idempotent: Any?, oring: Any?): Boolean
}
