/*
 * Creates a CouponRouteBuilder for the given Context, passing only the Context.
 */
package com.torlanix.module.coupon.router

import android.content.Context
import com.torlanix.base.router.args.coupon.CouponRouteBuilder

object CouponArgs {
    fun createArgs(context: Context): CouponRouteBuilder {
        return CouponRouteBuilder(
            context = context,
        )
    }
}
