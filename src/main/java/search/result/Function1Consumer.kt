/*
 * Wraps a one-argument Kotlin function as an RxJava Consumer; accept forwards the value unchanged,
 * null included.
 */
package search.result

import io.reactivex.functions.Consumer

internal class Function1Consumer(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(t: Any?) {
        function(t)
    }
}
