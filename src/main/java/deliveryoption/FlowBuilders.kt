/*
 * Exposes Kotlin's iterator and sequence builders, typed over Any?, as static methods callable
 * from Java.
 */
package deliveryoption

object FlowBuilders {
    @JvmStatic
    fun buildCoroutineFlow(block: suspend SequenceScope<Any?>.() -> Unit): Iterator<Any?> {
        return iterator(block)
    }

    @JvmStatic
    fun wrapBlock(block: suspend SequenceScope<Any?>.() -> Unit): Sequence<Any?> {
        return sequence(block)
    }
}
