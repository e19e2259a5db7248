package app.kotlin.jvm.internal

/**
 * Base for function objects that report how many parameters they take.
 */
interface FunctionBase<out R> : Function<R> {
    // The number of declared parameters of the function.
    val arity: Int
}
