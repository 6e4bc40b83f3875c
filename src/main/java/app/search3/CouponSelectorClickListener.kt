/*
 * Click handler that chooses its action by actionId. Action 0 copies the coupon selector's choices
 * into the cart data manager (the selected CyteRo coupon, the gift coupon selections and the
 * selected shipping coupon), starts a recalculation and goes back. Action 1 goes back from a
 * navigation page. Other ids act on the target cast to o_2.
 */
package app.search3

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import com.torlanix.navigationpage.NavigationPageFragment
import shoppingcart.salepage.CartActions
import app.coupon.tag.CouponListItem

class CouponSelectorClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                val fragment = target as (CouponSelectorFragment)
                val viewModel = fragment.viewModel
                val repository = viewModel.repository
                val couponList = viewModel.couponList.getValue() ?: emptyList()
                // Only the first selected CyteRo item counts. With none selected, or with an empty
                // or null list, 0 is stored.
                val cyteRoItem = couponList.firstOrNull { it is CouponListItem.CyteRo && it.selected } as? CouponListItem.CyteRo
                val cyteRoSlaveId = (cyteRoItem?.slaveId) ?: 0L
                repository.shoppingCartDataManager.setCyteRoSlaveId(cyteRoSlaveId)
                val couponList2 = viewModel.couponList.getValue() ?: emptyList()
                val checkedMap = HashMap<Long, Boolean>()
                // Every gift coupon is recorded with its selection state, not just the selected
                // ones. A duplicate slaveId keeps the last entry.
                for (wrapper in couponList2) {
                    if (wrapper is CouponListItem.GiftCoupon) {
                        checkedMap[wrapper.slaveId] = wrapper.isSelected
                    }
                }
                repository.shoppingCartDataManager.setGiftItemSelection(checkedMap)
                val couponList3 = viewModel.couponList.getValue() ?: emptyList()
                val shippingCouponItem = couponList3.firstOrNull { it is CouponListItem.ShippingCoupon && it.selected } as? CouponListItem.ShippingCoupon
                val shippingCouponSlaveId = (shippingCouponItem?.slaveId) ?: 0L
                repository.shoppingCartDataManager.setFreeShippingCyteRoSlaveId(shippingCouponSlaveId)
                // Recalculation starts only after all three selections are set, so it sees them
                // together.
                repository.shoppingCartDataManager.startCalculate()
                // Back navigation is skipped when the fragment has no activity.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            1 -> {
                val navigationPageFragment = target as NavigationPageFragment
                navigationPageFragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> {
                val stripeView = target as com.stripe.android.view.o_2
                stripeView.f = null
                stripeView.g?.c()
            }
        }
    }
}
