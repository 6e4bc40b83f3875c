package com.torlanix.module.coupon.ui.o2ocoupon

import androidx.fragment.app.Fragment
import app.routeargs.RouteArgsLazy
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs

class ShopCouponDetailActivity : NyBaseContentFragmentActivity() {

    // Route arguments are read from the extras of the launching intent.
    val argsDelegate = RouteArgsLazy(ShopCouponDetailActivityArgs::class) {
        // A null intent and an intent without extras both throw IllegalStateException here, so the
        // route args are never built from null.
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }

    override fun createContentFragment(): Fragment {
        // argsDelegate.value parses the extras on first access, so a malformed launch fails when
        // the fragment is created.
        return ShopCouponDetailFragment.getInstance(argsDelegate.value.couponId, argsDelegate.value.isTakeDirect)
    }
}
