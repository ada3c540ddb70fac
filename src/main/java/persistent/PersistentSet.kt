/*
 * Keeps an insertion-ordered immutable set as a persistent hash map from each element to a Pair of
 * its previous and next elements, with Sentinel meaning no neighbour. The head and tail fields
 * mark the two ends. Adding and removing never modify a set; they rebuild the affected links in a
 * new map and return a new set. PersistentSetIterator walks the next links from the head.
 */
package persistent

import app.collect.SetView
import brand.Sentinel
import hashmap.PersistentHashMap

// Insertion-ordered persistent set; each element maps to the links to its neighbours.
class PersistentSet<E>(
    private val head: Any?,
    private val tail: Any?,
    private val map: PersistentHashMap<E, Pair>
) : AbstractSet<E>(), SetView<E> {
    /**
     * Appends at the tail and returns the same set when the element is already present. Example:
     * adding c to {a, b} rewrites b from (a, Sentinel) to (a, c), maps c to (b, Sentinel) and
     * makes c the tail.
     */
    override fun getEntry(element: E): PersistentSet<E> {
        if (map.containsKey(element)) {
            return this
        }

        if (isEmpty()) {
            val map = map.put(element, Pair())
            return PersistentSet(element, element, map)
        }

        val tail = tail as E
        val tailNode = map[tail]!!
        val map = map
            .put(tail, Pair(tailNode.first, element))
            .put(element, Pair(tail, Sentinel))
        return PersistentSet(head, element, map)
    }

    override operator fun contains(element: E): Boolean {
        return map.containsKey(element)
    }

    override val size: Int
        get() = map.size

    override fun iterator(): Iterator<E> {
        return PersistentSetIterator(head, map)
    }

    override fun remove(element: E): PersistentSet<E> {
        var map = map
        val removedElementNode = map[element] ?: return this
        val root = map.root
        // A null element is hashed as 0.
        val newRoot = root.remove(element?.hashCode() ?: 0, 0, element)
        if (root !== newRoot) {
            map = if (newRoot == null) PersistentHashMap.empty() else PersistentHashMap(newRoot, map.size - 1)
        }
        val previous = removedElementNode.first
        val next = removedElementNode.second
        // Neighbours are relinked in the map that no longer holds the element. Example: removing b
        // from a, b, c gives a → (Sentinel, c) and c → (a, Sentinel); removing the only element
        // leaves head and tail as Sentinel.
        if (previous !== Sentinel) {
            val previousKey = previous as E
            val previousNode = map[previousKey]!!
            map = map.put(previousKey, Pair(previousNode.first, next))
        }
        if (next !== Sentinel) {
            val nextKey = next as E
            val nextNode = map[nextKey]!!
            map = map.put(nextKey, Pair(previous, nextNode.second))
        }
        val head =
            if (previous !== Sentinel) head else next
        val tail =
            if (next !== Sentinel) tail else previous
        return PersistentSet(head, tail, map)
    }

    companion object {
        val EMPTY: PersistentSet<Any> = PersistentSet(Sentinel, Sentinel, PersistentHashMap.empty())
    }
}
