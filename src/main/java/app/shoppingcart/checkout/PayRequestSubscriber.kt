/*
 * Observes the pay-process request started on Resume and turns its result into view calls.
 * Completion hides the progress shown on Resume, and an error finishes checkout. Each emitted
 * return code picks its own reaction.
 */
package app.shoppingcart.checkout

import app.rx.ResultObserver
import com.torlanix.data.model.apiresponse.ReturnCode
import api2.ApiReturnCode

class PayRequestSubscriber(private val presenter: CheckoutPresenter) : ResultObserver<ReturnCode>() {
        override fun onComplete() {
            presenter.view.setProgressVisible(false)
        }

        override fun onError(e: Throwable) {
            presenter.view.finishCheckout()
        }

        override fun onNext(returnCode: ReturnCode) {
            // Codes other than these four are ignored. API0001 and API0006 both pass the selected
            // pay type's statistics type and the presenter's retry and request counts; they differ
            // only in warning versus error.
            when (ApiReturnCode.from(returnCode.returnCode)) {
                ApiReturnCode.API0002 -> {
                    presenter.view.showPaymentSelection()
                }

                ApiReturnCode.API0001 -> {
                    val statisticsType: String =
                        presenter.shoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef
                    presenter.view.onReturnCodeWarning(
                        returnCode,
                        statisticsType,
                        presenter.retryCount,
                        presenter.requestCount
                    )
                }

                ApiReturnCode.API0006 -> {
                    val statisticsType: String =
                        presenter.shoppingCart.shoppingCartData.selectedCheckoutPayTypeGroup.statisticsTypeDef
                    presenter.view.onReturnCodeError(
                        returnCode,
                        statisticsType,
                        presenter.retryCount,
                        presenter.requestCount
                    )
                }

                ApiReturnCode.API0007 -> {
                    // A null message shows an empty toast.
                    presenter.view.showToast(returnCode.message ?: "")
                }

                else -> Unit
            }
        }

}
