/*
 * Lets a one-argument Kotlin function serve as an RxJava Consumer.
 */
package app.login5

import io.reactivex.functions.Consumer

class ConsumerAdapter(
    val function: Function1<Any?, Unit>
) : Consumer<Any?> {
    override fun accept(t: Any?) = function(t)
}
