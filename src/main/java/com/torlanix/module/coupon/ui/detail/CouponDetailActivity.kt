/*
 * Opens the coupon detail screen by copying the coupon id, slave id and source from the route args
 * into the arguments of a DetailFragment. When the source is one of three shopping-cart values,
 * back navigation is routed through CouponDetailClickListener. The same three-value test also sets
 * the flag passed to the bottom-navigation helper.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponDetailActivityArgs
import app.startup3.BottomNavigationHelper
import app.coupon5.CouponDetailClickListener
import androidx.navigation.navArgs

class CouponDetailActivity : NyBaseContentFragmentActivity() {

    /**
     * The args are read lazily from the intent, so they are first used when the content fragment
     * is created.
     */
    private val args by navArgs<CouponDetailActivityArgs>()

    override fun createContentFragment(): Fragment {
        return DetailFragment().apply {
            arguments = Bundle().apply {
                putLong("coupon_id", args.couponId)
                putLong("slave_id", args.slaveId)
                putString("from", args.from)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isCytero = "arg_from_shopping_cart_cytero" == args.from
        if (isCytero
            || "arg_from_shopping_cart_gift_coupon_point_exchange" == args.from
            || "arg_from_shopping_cart_gift_coupon" == args.from
        ) {
            setBackNavigation(CouponDetailClickListener(this, 0))
        }
        // The flag repeats the three-source test above, so the bottom-navigation update and the
        // back override always follow the same condition.
        BottomNavigationHelper.updateBottomNavigationVisibility(
            this,
            isCytero || "arg_from_shopping_cart_gift_coupon_point_exchange" == args.from || "arg_from_shopping_cart_gift_coupon" == args.from
        )
    }
}
