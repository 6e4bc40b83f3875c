/*
 * Handles the cart response after a referral code is removed. Return code API5019 posts a dialog
 * with the server message, and its positive action sets the cart step to GetShoppingCart. Any
 * other code refetches coupon selector data, toasts a success message and clears loading.
 */
package app.search3

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import app.shoppingcart2.StringResourceIds
import api2.ApiReturnCode

class RemoveReferralCodeHandler(val viewModel: CouponSelectorViewModel) : Function1<ShoppingCartV4, Unit> {
    override fun invoke(response: ShoppingCartV4) {
        when (ApiReturnCode.from(response.returnCode)) {
            // This branch leaves the loading flag unchanged.
            ApiReturnCode.API5019 -> {
                viewModel.dialogWithPositiveActionEvent
                    .postValue(
                        DialogWithPositiveAction(response.message ?: "",
                                                 GetShoppingCartAction(viewModel)
                                                )
                               )
            }
            else -> {
                // Every code other than API5019 takes this path, including error codes.
                viewModel.fetchCouponSelectorData()
                val context = viewModel.repository.context
                viewModel.toastEvent.postValue(
                Toast(
                    context.getString(
                                            StringResourceIds.shoppingcart_coupon_selector_remove_referral_code_success))
                )
                viewModel.isLoading.postValue(false)
            }
        }
    }
}
