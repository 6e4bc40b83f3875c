package app.coupon.tag

import android.content.Context

internal class CouponHelper(private val context: Context) {
    /**
     * Built once per helper from the same context.
     */
    val labelProvider = CouponTagTextProvider(context)
}
