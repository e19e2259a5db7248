/*
 * Walks an array front to back through a public index. next throws NoSuchElementException past the
 * end and rolls the index back so it stays at size, and remove always throws.
 */
package app.kotlin.jvm.internal

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>) : kotlin.collections.Iterator<T> {
    var index: Int = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            index--
            throw NoSuchElementException(e.message)
        }
    }

    fun remove(): Unit =
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
}
