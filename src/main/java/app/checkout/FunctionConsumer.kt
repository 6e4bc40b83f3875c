/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value through unchanged.
 */
package app.checkout

import io.reactivex.functions.Consumer

class FunctionConsumer(
    val function: (Any?) -> Unit,
) : Consumer<Any> {
    override fun accept(value: Any?) {
        function.invoke(value)
    }
}
