package app.shoppingcart.checkout

import app.shoppingcart.checkout.CheckoutPresenter.PaymentAction
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

class PaymentFlowMapper(
    private val presenter: CheckoutPresenter,
    private val statisticsType: StatisticsTypeDef
) : (PaymentAction) -> Flowable<PaymentAction> {
    /**
     * Decides the next payment step for an action; NotInstalled passes through unchanged.
     */
    override fun invoke(action: PaymentAction): Flowable<PaymentAction> {
        return when (action) {
            PaymentAction.PaymentAppNotInstalled -> {
                Flowable.just(PaymentAction.PaymentAppNotInstalled)
            }

            else -> {
                // Google Pay 另外處理
                if (statisticsType == StatisticsTypeDef.GooglePay) {
                    // Google Pay first starts the payment app through the view; PaymentAppListener
                    // emits Resume when it is ready, PaymentAppNotInvalid on an init error. BUFFER
                    // keeps emissions until the subscriber requests them.
                    Flowable.create({ emitter ->
                        presenter.view.submitStatistics(statisticsType, PaymentAppListener(emitter))
                    }, BackpressureStrategy.BUFFER)
                } else {
                    // Any other pay type resumes at once.
                    Flowable.just(PaymentAction.Resume)
                }
            }
        }
    }
}
