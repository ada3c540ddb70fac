/*
 * Contract for reusing instances: release stores one, and acquire takes one back or returns null.
 */
package pool

interface Pool<T : Any>{
    fun release(instance: T) : Boolean
    fun acquire(): T?
}
