/*
 * Handles the confirm click of two screens, chosen by viewType. For 0 it stores each delivery
 * type's selected flag in the cart data manager and may switch the pay type to free-of-charge. It
 * then sets the step to Calculate and closes the activity, and the cart is fetched only after the
 * new selection is stored. Any other value posts V2()'s result through postValue on Z2().g.
 */
package deliveryoption

import android.view.View
import androidx.fragment.app.Fragment
import shoppingcart.salepage.CartActions
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions.ShoppingCartDeliveryOtherOptionFragment
import com.stripe.android.stripe3ds2.views.ChallengeFragment
import java.math.BigDecimal

class FragmentClickListener(
    val fragment: Fragment,
    val viewType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (viewType) {
            0 -> {
                val otherOptionFragment = fragment as ShoppingCartDeliveryOtherOptionFragment
                val selectedMap = HashMap<String, Boolean>()
                val deliveryTypeList = otherOptionFragment.mAdapter.items
                for (wrapper in deliveryTypeList) {
                    val deliveryType = wrapper.deliveryType
                    if (deliveryType != null) {
                        // Keyed by the id as a string. Wrappers without a delivery type are
                        // skipped, and a repeated id keeps the last wrapper's flag.
                        selectedMap[deliveryType.id.toString()] = deliveryType.isSelected
                    }
                }
                otherOptionFragment.mIShoppingCartDataManager.setSelectedDeliveryTypes(selectedMap, otherOptionFragment.selectedPosition)
                val shoppingCart = otherOptionFragment.mIShoppingCartDataManager.getShoppingCartV4()
                // With no cart only the pay-type switch is skipped, and the step change and finish
                // still run.
                if (shoppingCart != null) {
                    val displayPayTypeList = shoppingCart.shoppingCartData?.checkoutType?.displayPayTypeList ?: emptyList()
                    var freeOfChargeIndex = -1
                    for (index in 0 until displayPayTypeList.size) {
                        if (displayPayTypeList[index].statisticsTypeDef == StatisticsTypeDef.FreeOfCharge.value) {
                            // There is no break, so the last match wins: matches at 1 and 4 give
                            // 4.
                            freeOfChargeIndex = index
                        }
                    }
                    // With only gift e-coupons in the cart and no delivery fee, switch to the free-of-charge pay type
                    val salePageGroupList = shoppingCart.shoppingCartData?.salePageGroupList
                    if (salePageGroupList != null && salePageGroupList.isEmpty()) {
                        val giftCyteRoGroupList = shoppingCart.shoppingCartData?.salePageGiftCyteRoGroupList
                        if (giftCyteRoGroupList != null && giftCyteRoGroupList.isNotEmpty()) {
                            var totalFee = BigDecimal.ZERO
                            for (wrapper in deliveryTypeList) {
                                val deliveryType = wrapper.deliveryType
                                if (deliveryType != null && deliveryType.isSelected) {
                                    // Only selected types are summed: fees 0 and 0 total zero,
                                    // while 0 and 60 total 60 and keep the current pay type.
                                    totalFee = totalFee.add(deliveryType.totalFee)
                                }
                            }
                            // compareTo is used instead of equals, so 0.00 also counts as zero. An
                            // index of -1 means no free-of-charge pay type was found.
                            if (totalFee.compareTo(BigDecimal.ZERO) == 0 && freeOfChargeIndex >= 0) {
                                otherOptionFragment.mIShoppingCartDataManager.setSelectedPayType(freeOfChargeIndex, 0L)
                            }
                        }
                    }
                }
                otherOptionFragment.mIShoppingCartDataManager.setStep(CartActions.CartStep.Calculate)
                // Skipped when the fragment is no longer attached to an activity.
                otherOptionFragment.activity?.finish()
            }
            else -> {
                val challengeFragment = fragment as ChallengeFragment
                val viewModel = challengeFragment.Z2()
                val action = challengeFragment.V2()
                viewModel.g.postValue(action)
            }
        }
    }
}
