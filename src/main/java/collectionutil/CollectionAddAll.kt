package collectionutil

/**
 * Collection helpers for Java-style iterables (such as Gson's JsonArray) that Kotlin's extension
 * functions do not reach from every caller.
 */
object CollectionAddAll {

    /**
     * Removes, through the iterator, every element the predicate accepts. Returns whether any
     * element was removed.
     */
    @JvmStatic
    fun <T> removeAll(iterable: MutableIterable<T>, predicate: (T) -> Boolean): Boolean {
        var removed = false
        val iterator = iterable.iterator()
        while (iterator.hasNext()) {
            if (predicate(iterator.next())) {
                iterator.remove()
                removed = true
            }
        }
        return removed
    }
}
