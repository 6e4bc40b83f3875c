package com.torlanix.module.coupon.ui.o2ocoupon

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.routeargs.RouteArgsLazy
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.ShopCouponDetailActivityArgs

class ShopCouponDetailActivity : NyBaseContentFragmentActivity() {

    // Route arguments are read from the extras of the launching intent.
    private val argsDelegate = RouteArgsLazy(ShopCouponDetailActivityArgs::class) {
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
        // The fragment reads these two keys from its arguments.
        return ShopCouponDetailFragment().apply {
            arguments = Bundle().apply {
                putLong("com.torlanix.coupon.couponId", argsDelegate.value.couponId)
                putBoolean("com.torlanix.coupon.istakedirect", argsDelegate.value.isTakeDirect)
            }
        }
    }
}
