/*
 * Turns a payment action from the checkout presenter into a UI or network step. Resume starts the
 * pay request and hands its disposable to the repository, so it is disposed along with the
 * repository's other subscriptions. The two payment-app cases only show a message. Null or any
 * other action does nothing.
 */
package app.shoppingcart.checkout

import common.applyDefaultTransformer
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import shoppingcart.api.ShoppingCartApi

class ActionHandler(
    private val presenter: CheckoutPresenter,
    private val orderId: String?,
    private val payTypeGroup: CheckoutPresenter.PaymentAppInfo?,
    private val statisticsType: StatisticsTypeDef
): (CheckoutPresenter.PaymentAction?) -> Unit {
    override fun invoke(action: CheckoutPresenter.PaymentAction?) {
        when(action) {
            CheckoutPresenter.PaymentAction.Resume -> {
                presenter.view.setProgressVisible(true)
                val controller = presenter.repository
                // The !! throws when no cart is stored, so Resume must arrive only after a cart
                // has been saved.
                val shoppingCart = controller.mDataManager.getShoppingCart()!!
                val paySubscriber = PayRequestSubscriber(presenter)
                val disposable = ShoppingCartApi.Service.requestPayProcess(shoppingCart)
                    .applyDefaultTransformer()
                    .subscribeWith(paySubscriber)
                controller.disposables.add(disposable)
            }
            CheckoutPresenter.PaymentAction.PaymentAppNotInstalled -> {
                val message = payTypeGroup?.packageName ?: ""
                presenter.view.showErrorMessage(orderId.orEmpty(), message)
            }
            CheckoutPresenter.PaymentAction.PaymentAppNotInvalid -> {
                presenter.view.showWarning(statisticsType.value)
            }
            else -> { }
        }
    }
}
