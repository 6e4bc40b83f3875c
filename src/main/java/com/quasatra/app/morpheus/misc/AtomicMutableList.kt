/*
 * Wraps a read-only list snapshot in an atomic reference. Each write copies the current snapshot,
 * edits the copy and swaps it in through update. Reads work on whichever snapshot is current.
 */
package com.quasatra.app.morpheus.misc

import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.update

class AtomicMutableList<T> {
    private val atomicList = atomic<List<T>>(mutableListOf())

    fun add(item: T) {
        // update can rerun this lambda when another write wins the race, so it edits a fresh copy,
        // never the shared list.
        atomicList.update {
            it.toMutableList().also { list -> list.add(item) }
        }
    }

    fun any(predicate: (T) -> Boolean): Boolean = atomicList.value.any(predicate)

    fun forEach(action: (T) -> Unit) {
        atomicList.value.forEach(action)
    }

    /**
     * Returns the current snapshot; writes made after this call are not reflected in it.
     */
    fun getAll(): List<T> {
        return atomicList.value
    }

    fun remove(item: T) {
        atomicList.update {
            it.toMutableList().also { list -> list.remove(item) }
        }
    }

    fun removeAll(predicate: (T) -> Boolean) {
        atomicList.update {
            it.toMutableList().also { list -> list.removeAll(predicate) }
        }
    }

    /** Same as [size]. */
    val size: Int
        get() = size()

    fun size(): Int {
        return atomicList.value.size
    }
}
