/*
 * Key-value store contract where get returns null for a missing key.
 */
package com.quasatra.app.morpheus.cache

interface Cache<K, V> {
    fun clear()
    fun get(key: K): V?
    fun put(key: K, value: V)
    fun size(): Int
}
