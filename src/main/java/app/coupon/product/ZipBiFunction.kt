/*
 * Adapts a two-argument Kotlin function to an RxJava BiFunction, as used when zipping two results.
 */
package app.coupon.product

import io.reactivex.functions.BiFunction

internal class ZipBiFunction<T1 : Any, T2 : Any, R : Any>(val function: (T1, T2) -> R) : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
        return function(t1, t2)
    }
}
