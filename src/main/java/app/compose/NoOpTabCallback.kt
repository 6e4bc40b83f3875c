/*
 * Returns one shared (CouponPage) -> Unit that does nothing, the default for onTabClick.
 */
package app.compose

import app.coupon.CouponPage

private object NoOpTabCallbackInstance : (CouponPage) -> Unit {
    override fun invoke(it: CouponPage) {
    }
}

fun NoOpTabCallback(): (CouponPage) -> Unit {
    return NoOpTabCallbackInstance
}
