/*
 * Adapts a Kotlin function that takes Any? into an RxJava Consumer, passing each accepted value
 * straight to that function.
 */
package search.result

import io.reactivex.functions.Consumer

internal class FunctionConsumer2(private val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(newSearchResult: Any?) {
        this.function.invoke(newSearchResult)
    }

}
