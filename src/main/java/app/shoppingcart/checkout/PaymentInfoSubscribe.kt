package app.shoppingcart.checkout

import app.image.AppInstallChecker
import app.shoppingcart.checkout.CheckoutPresenter.PaymentAction
import app.startup3.AppContextHolder
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * First step of the checkout payment flow: when the pay type needs a merchant payment app, checks
 * that the app is installed in at least its minimum supported version. Emits Resume when no app is
 * needed or the app is fit, PaymentAppNotInstalled otherwise.
 */
class PaymentInfoSubscribe(
    private val paymentInfo: CheckoutPresenter.PaymentAppInfo?,
    private val presenter: CheckoutPresenter,
) : FlowableOnSubscribe<PaymentAction> {

    override fun subscribe(emitter: FlowableEmitter<PaymentAction>) {
        val info = paymentInfo
        val isAppReady = info == null || AppInstallChecker.isAppInstalled(
            AppContextHolder.context,
            info.minSupportVersion,
            info.packageName,
        )
        emitter.onNext(if (isAppReady) PaymentAction.Resume else PaymentAction.PaymentAppNotInstalled)
    }
}
