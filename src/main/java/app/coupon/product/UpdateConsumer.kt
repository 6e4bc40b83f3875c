/*
 * Adapts a Kotlin function into an RxJava Consumer that passes each value straight to it.
 */
package app.coupon.product

import io.reactivex.functions.Consumer

class UpdateConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
