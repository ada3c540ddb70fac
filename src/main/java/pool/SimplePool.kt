/*
 * A fixed-size pool that works as a stack: release pushes onto an array, and acquire pops the most
 * recently released instance. Neither call takes a lock.
 */
package pool

open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {
    private val items: Array<Any?>
    private var size = 0

    init {
        // A size of zero or below throws IllegalArgumentException.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
    }

    override fun release(instance: T): Boolean {
        for (i in 0 until size) {
            // The check compares by identity, so releasing the same instance twice throws
            // IllegalStateException.
            check(items[i] !== instance) { "Already in the pool!" }
        }
        return if (size < items.size) {
            items[size] = instance
            size++
            true
        } else {
            // When the pool is full, the instance is not stored.
            false
        }
    }

    override fun acquire(): T? {
        return if (size > 0) {
            val lastPooledIndex: Int = size - 1
            @Suppress("UNCHECKED_CAST")
            val instance:T = items[lastPooledIndex] as T
            // Clearing the slot drops the pool's reference to the instance it hands out.
            items[lastPooledIndex] = null
            size--
            instance
        } else {
            null
        }
    }

}
