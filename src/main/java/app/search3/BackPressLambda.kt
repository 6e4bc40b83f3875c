/*
 * Answers a close event by sending a back press through the hosting activity's dispatcher; nothing
 * happens once the fragment has no activity.
 */
package app.search3

import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment

class BackPressLambda(
    private val fragment: CouponSelectorFragment,
) : (CloseEvent) -> Unit {
    override fun invoke(closeEvent: CloseEvent) {
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
