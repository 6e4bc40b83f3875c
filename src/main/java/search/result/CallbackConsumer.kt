/*
 * Adapts a Kotlin lambda to an RxJava Consumer by passing each received value, null included,
 * straight to the function.
 */
package search.result

import io.reactivex.functions.Consumer

internal class CallbackConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
