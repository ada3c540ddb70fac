/*
 * Contract for turning a value and a load context into a string cache key, or null.
 */
package app.cache

import F2.l_2

interface CacheKeyGenerator<T> {
    fun cacheKey(value: T, loadContext: l_2): String?
}
