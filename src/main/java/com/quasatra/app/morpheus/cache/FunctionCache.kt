/*
 * Memoizes a suspending function: keyProvider maps each parameter to a cache key, and on a miss
 * the function runs and its result is stored.
 */
package com.quasatra.app.morpheus.cache

class FunctionCache<P, K, V>(
    private val cache: Cache<K, V>,
    private val keyProvider: (P) -> K,
    private val function: suspend (P) -> V
) {
    suspend fun clearCache() {
        cache.clear()
    }

    suspend fun get(param: P): V {
        val key = keyProvider(param)
        val cached = cache.get(key)
        // A stored null result counts as a miss, so the function runs again.
        if (cached != null) {
            return cached
        }
        val result = function(param)
        cache.put(key, result)
        return result
    }
}
