/*
 * Wraps a synchronized insertion-ordered LinkedHashMap, so its first key is the earliest-added key
 * still present, since re-putting a key keeps its place.
 */
package com.quasatra.app.morpheus.collections

import java.util.Collections
import java.util.LinkedHashMap

class ThreadSafeMap<K, V> {
    private val map = Collections.synchronizedMap(LinkedHashMap<K, V>())

    fun clear() {
        map.clear()
    }

    fun get(key: K) = map.get(key)

    fun put(key: K, value: V) = map.put(key, value)

    fun remove(key: K) = map.remove(key)

    fun removeFirst() {
        // Holding the map lock makes reading the first key and removing it one atomic step.
        synchronized(map) {
            val firstKey = map.keys.firstOrNull()
            if (firstKey == null) {
                return
            }
            map.remove(firstKey)
        }
    }

    fun size(): Int {
        return map.size
    }
}
