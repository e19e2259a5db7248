/*
 * Copies a collection's elements into an Object array, either freshly sized or written into a
 * caller's buffer, following the Collection.toArray contracts. Both methods size the array from
 * collection.size but then trust the iterator. They grow the array by about half when the iterator
 * yields more elements, and trim or null-mark it when it yields fewer.
 */
package app.kotlin.jvm.internal

object CollectionToArray {
    @JvmField
    val EMPTY = arrayOf<Any?>()

    @JvmStatic
    fun toArray(collection: MutableCollection<*>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            return EMPTY
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            return EMPTY
        }

        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                // Check for comodification.
                if (!it.hasNext()) {
                    return result
                }
                // Grows by about 1.5 times: with i = 4, (3*4+1) ushr 1 = 6. Once 3*i+1 overflows,
                // newSize is no larger than i and the else branch caps the size instead.
                val newSize = (3 * i + 1).ushr(1)
                if (newSize > i) {
                    result = result.copyOf(newSize)
                } else {
                    if (i < Int.MAX_VALUE - 2) {
                        result = result.copyOf(Int.MAX_VALUE - 2)
                    } else {
                        throw OutOfMemoryError()
                    }
                }
            } else if (!it.hasNext()) {
                // Fewer elements than the reported size: trim to the count actually read.
                return result.copyOf(i)
            }
        }
    }

    @JvmStatic
    fun toArrayWithBuffer(collection: MutableCollection<*>, buffer: Array<Any?>): Array<Any?> {
        val size = collection.size

        if (size == 0) {
            // An empty result still writes null into slot 0 of a non-empty buffer, marking where
            // the elements end.
            if (buffer.size > 0) {
                @Suppress("UNCHECKED_CAST")
                (buffer as Array<Any?>)[0] = null
            }
            return buffer
        }

        val it = collection.iterator()
        if (!it.hasNext()) {
            if (buffer.size > 0) {
                @Suppress("UNCHECKED_CAST")
                (buffer as Array<Any?>)[0] = null
            }
            return buffer
        }

        @Suppress("UNCHECKED_CAST")
        var result = (if (size <= buffer.size) {
            buffer
        } else {
            // A new array of the buffer's runtime component type keeps the result assignable to
            // the caller's array type.
            java.lang.reflect.Array.newInstance(buffer.javaClass.componentType, size)
        }) as Array<Any?>

        var i = 0
        while (true) {
            result[i++] = it.next()
            if (i >= result.size) {
                // Check for comodification.
                if (!it.hasNext()) {
                    return result
                }
                val newSize = (3 * i + 1).ushr(1)
                if (newSize > i) {
                    result = result.copyOf(newSize)
                } else {
                    if (i < Int.MAX_VALUE - 2) {
                        result = result.copyOf(Int.MAX_VALUE - 2)
                    } else {
                        throw OutOfMemoryError()
                    }
                }
            } else if (!it.hasNext()) {
                if (result === buffer) {
                    // When the buffer had room to spare, null after the last element marks the
                    // end, as Collection.toArray(T[]) specifies.
                    buffer[i] = null
                    return buffer
                } else {
                    return (result as Array<Any?>).copyOf(i)
                }
            }
        }
    }

}
