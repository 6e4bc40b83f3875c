/*
 * Selects the first coupon tab; selecting a tab notifies the layout's tab listeners.
 */
package coupon.main

import com.torlanix.module.coupon.ui.main.CouponMainFragment
import com.torlanix.nineyirouter.RouteMeta

class SelectFirstTabAction(
    private val fragment: CouponMainFragment
) : (RouteMeta) -> Unit {
    override fun invoke(routeMeta: RouteMeta) {
        // Null-safe when the layout has no tabs.
        fragment.mTabLayout.getTabAt(0)?.select()
    }
}
