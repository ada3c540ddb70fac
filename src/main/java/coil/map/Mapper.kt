/*
 * Converts data of type T to type V for a load; null means the mapper does not apply.
 */
package coil.map

import load.LoadContext

interface Mapper<T : Any, V : Any> {

    fun map(data: T, context: LoadContext): V?
}
