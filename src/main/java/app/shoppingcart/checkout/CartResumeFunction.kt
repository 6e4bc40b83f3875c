/*
 * Maps each payment action to a Flowable. Resume becomes a Flowable driven by
 * GiftOverweightSubscriber, which gets the cart's overweight flag, the presenter, the selected
 * delivery type's weight limit as text, and the free gift titles. Any other action is emitted
 * unchanged.
 */
package app.shoppingcart.checkout

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class CartResumeFunction(private val presenter: CheckoutPresenter): (CheckoutPresenter.PaymentAction) -> Flowable<*> {
    override fun invoke(next: CheckoutPresenter.PaymentAction): Flowable<*> {
        return if (next == CheckoutPresenter.PaymentAction.Resume) {
            with(presenter) {
                val overWeight = shoppingCart.shoppingCartData?.overweight
                val detailList = shoppingCart.shoppingCartData?.freeDrariVoList?.flatMap { it.freeGiftList }?.mapNotNull { it.title } ?: emptyList()
                // weight limit of the selected delivery type, divided by 1000 for display
                val weightLimit = shoppingCart.shoppingCartData?.selectedCheckoutShippingTypeGroup?.deliveryTypeList?.find { it.isSelected }?.weightLimit?.divide(1000.toBigDecimal())
                // Stays "" when there is no cart data, no selected delivery type or no limit. For
                // example, a limit of 1500 gives "1.5".
                var weight = ""
                if (weightLimit != null) {
                    weight = "$weightLimit"
                }
                Flowable.create(GiftOverweightSubscriber(overWeight, presenter, weight, detailList), BackpressureStrategy.BUFFER)
            }
        } else {
            Flowable.just(next)
        }
    }
}
