/*
 * Adapts a Kotlin (T) -> Unit function to an RxJava Consumer that calls it per value.
 */
package app.coupon.product

import io.reactivex.functions.Consumer

internal class Function1Consumer<T>(val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
