/*
 * Applies a loyalty-point toggle and two amounts to the presenter's cart data, then shows progress
 * and reloads the cart.
 */
package app.checkout

import java.math.BigDecimal

class LoyaltyPointUpdateReference(
    private val receiver: Any?,
) : (Boolean, BigDecimal, BigDecimal) -> Unit {
    /**
     * Throws if the receiver is not a ShoppingCartPresenter.
     */
    override fun invoke(p1: Boolean, p2: BigDecimal, p3: BigDecimal) {
        (this.receiver as ShoppingCartPresenter).let { presenter ->
            presenter.shoppingCartDataManager.setLoyaltyPointEnabled(p1)
            presenter.shoppingCartDataManager.setLoyaltyPointData(p2, p3)
            presenter.view.showProgress()
            presenter.reloadShoppingCart()
        }
    }
}
