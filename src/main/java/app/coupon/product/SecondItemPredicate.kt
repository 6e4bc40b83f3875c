/*
 * Adapts a Kotlin boolean function into a java.util.function.Predicate, returning the function's
 * result for each item.
 */
package app.coupon.product

import com.torlanix.module.coupon.ui.product.CouponProductFragment
import java.util.function.Predicate

class SecondItemPredicate(
    private val predicate: (Any?) -> Boolean
) : Predicate<Any?> {
    override fun test(item: Any?): Boolean {
        return predicate.invoke(item)
    }
}
