/*
 * Least-recently-used cache on an insertion-ordered map: reads move an entry to the end, and
 * writes evict the first entry when full.
 */
package com.quasatra.app.morpheus.cache

import com.quasatra.app.morpheus.collections.ThreadSafeMap

class MemoryLRUCache<K, V>(private val capacity: Int) : Cache<K, V> {
    private val cache = ThreadSafeMap<K, V>()

    override fun clear() {
        cache.clear()
    }

    override fun get(key: K): V? = synchronized(this) {
        val value = cache.get(key)
        if (value == null) {
            return null
        }
        // Re-insert so the entry becomes the most recently used one
        cache.remove(key)
        cache.put(key, value)
        return value
    }

    override fun put(key: K, value: V): Unit = synchronized(this) {
        // Removing first stops an overwrite from evicting another entry: with capacity 2 holding
        // a,b, put(a) yields b,a.
        cache.remove(key)
        if (cache.size() >= capacity) {
            cache.removeFirst()
        }
        cache.put(key, value)
    }

    override fun size(): Int {
        return cache.size()
    }
}
