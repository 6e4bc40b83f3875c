/*
 * Hosts CouponProductFragment and passes it the coupon id, slave id and origin string, which are
 * parsed lazily from the launching intent's extras. In onCreate, that origin string decides the
 * back navigation and the bottom navigation setting.
 */
package com.torlanix.module.coupon.ui.product

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.routeargs.RouteArgsLazy
import app.startup3.BottomNavigationHelper
import app.coupon.product.CouponProductBackClickListener
import com.torlanix.activity.NyBaseContentFragmentActivity
import com.torlanix.nineyirouter.routeargs.argsgen.CouponProductActivityArgs

class CouponProductActivity : NyBaseContentFragmentActivity() {

    // Route arguments are read from the extras of the launching intent.
    private val argsDelegate = RouteArgsLazy(CouponProductActivityArgs::class) {
        // With a null intent, extras stays null and the "null intent" error is thrown. An intent
        // without extras throws the "null extras" error instead.
        val extras = if (intent != null) {
            intent.extras ?: throw IllegalStateException("Activity $this has null extras")
        } else {
            null
        }
        extras ?: throw IllegalStateException("Activity $this has null intent")
    }

    override fun createContentFragment(): Fragment {
        // The fragment reads these three keys from its arguments.
        return CouponProductFragment().apply {
            arguments = Bundle().apply {
                putLong("coupon_id", argsDelegate.value.couponId)
                putLong("slave_id", argsDelegate.value.slaveId)
                putString("from", argsDelegate.value.from)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val from = argsDelegate.value.from
        if ("arg_from_shopping_cart_cytero" == from) {
            // Only a launch whose origin equals the shopping-cart value gets the custom back
            // handler. The same comparison result is passed as the visibility flag for bottom
            // navigation.
            setBackNavigation(CouponProductBackClickListener(this))
        }
        BottomNavigationHelper.updateBottomNavigationVisibility(this, "arg_from_shopping_cart_cytero" == from)
    }
}
