/*
 * Action that sets the cart data manager's step to GetShoppingCart. RemoveReferralCodeHandler uses
 * it as a dialog's positive action.
 */
package app.search3

import shoppingcart.salepage.CartActions

class GetShoppingCartAction(val viewModel: CouponSelectorViewModel) : Function0<Unit> {
    override fun invoke() {
        val dm = viewModel.repository.shoppingCartDataManager
        val step = CartActions.CartStep.GetShoppingCart
        dm.setStep(step)
    }
}
