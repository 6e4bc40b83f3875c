/*
 * Same Consumer adapter: each accepted item is passed to the wrapped function.
 */
package sidebar2

import io.reactivex.functions.Consumer

internal class Function1Consumer5(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
