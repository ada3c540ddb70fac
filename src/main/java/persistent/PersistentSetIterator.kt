/*
 * Walks a PersistentSet in insertion order by starting at the head element and following each
 * element's next link through the map. It stops when the count of returned elements reaches the
 * map size.
 */
package persistent

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class PersistentSetIterator<E>(
    private var next: Any?,
    private val map: Map<E, Pair>
) : Iterator<E> {
    private var index = 0

    override operator fun hasNext(): Boolean {
        return index < map.size
    }

    override operator fun next(): E {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val element = next as E
        index++
        val node = map[element]
        // A missing entry means the element's hash code no longer matches the key it was stored
        // under.
        if (node == null) {
            throw ConcurrentModificationException(
                "Hash code of an element ($element) has changed " +
                        "after it was added to the persistent set."
            )
        }
        next = node.second
        return element
    }
}
