/*
 * Adapts a Kotlin function to an RxJava Consumer by calling it for each accepted item.
 */
package search.result

import io.reactivex.functions.Consumer

class FunctionConsumer<T> (private val function: (T) -> Unit): Consumer<T> {

    override fun accept(t: T) = function.invoke(t)
}
