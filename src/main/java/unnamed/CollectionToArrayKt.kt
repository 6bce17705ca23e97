/*
 * Copies a collection's elements into an Object array, trusting the iterator over the reported
 * size. The result is grown when the iterator yields more elements than size promised, and trimmed
 * when it yields fewer.
 */
package unnamed

import java.util.Arrays
import java.lang.reflect.Array as ReflectArray

@JvmField
val EMPTY_ARRAY: Array<Any?> = arrayOf()

/**
 * Returns the elements in iteration order, or the shared EMPTY_ARRAY for an empty collection, so
 * every empty result is the same instance.
 */
fun Collection<*>.toObjectArray(): Array<Any?> {
    val size = this.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = this.iterator()
    // The size was nonzero but the iterator is already exhausted, so the collection emptied in
    // between.
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // The collection grew while iterating: enlarge by half, capped just below Int.MAX_VALUE.
            var newSize = (i * 3 + 1) ushr 1
            // The multiply can overflow. For example, i = 1_500_000_000 gives i * 3 + 1 wrapping
            // to 205_032_705, and ushr 1 gives 102_516_352, which is not above i, so the size is
            // capped instead.
            if (newSize <= i) {
                if (i >= 2_147_483_645) throw OutOfMemoryError()
                newSize = 2_147_483_645
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            // Fewer elements arrived than size reported, so only the filled prefix is returned.
            return Arrays.copyOf(result, i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun Collection<*>.toObjectArray(array: Array<Any?>): Array<Any?> {
    val size = this.size
    if (size == 0) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    val iterator = this.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) {
            array[0] = null
        }
        return array
    }
    var result: Array<Any?> = if (size <= array.size) {
        array
    } else {
        // Creating the array by reflection keeps the runtime element type of the caller's array,
        // so the result can be cast back to that type.
        ReflectArray.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // The collection grew while iterating: enlarge by half, capped just below Int.MAX_VALUE.
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                if (i >= 2_147_483_645) throw OutOfMemoryError()
                newSize = 2_147_483_645
            }
            result = Arrays.copyOf(result, newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                // Mark the end of the elements in the caller's larger array.
                array[i] = null
                return array
            }
            // The elements ended early in an array this function allocated, so it is trimmed to
            // the elements actually written.
            return Arrays.copyOf(result, i)
        }
    }
}
