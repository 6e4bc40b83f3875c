/*
 * Builds the bundle of route arguments for one coupon category, choosing the sub-tab when the
 * route asks for it.
 */
package coupon.main

import android.os.Bundle
import com.torlanix.module.coupon.ui.main.CouponMainFragment
import coupon2.CouponCategory

class CouponMainArgsProvider(
    private val tab: CouponCategory,
    private val fragment: CouponMainFragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        // A pending destination's sub-tab wins; once the view model's state is null, the
        // fragment's own tag is used.
        val subTab = fragment.viewModel.couponState.value?.subTab ?: fragment.couponArgs.tag
        return tab.createArgs(subTab)
    }
}
