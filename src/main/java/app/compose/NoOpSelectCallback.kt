/*
 * Returns one shared (CouponPage) -> Unit that ignores its page, the default for onTabSelected.
 */
package app.compose

import app.coupon.CouponPage

private object NoOpSelectCallbackInstance : (CouponPage) -> Unit {
    override fun invoke(it: CouponPage) {
    }
}

fun NoOpSelectCallback(): (CouponPage) -> Unit {
    return NoOpSelectCallbackInstance
}
