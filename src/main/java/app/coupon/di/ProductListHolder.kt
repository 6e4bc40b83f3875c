/*
 * Keeps one nullable CouponViewModel in a global mutable field, null until assigned.
 */
package app.coupon.di

object ProductListHolder {
    @JvmField
    var instance: CouponViewModel? = null
}
