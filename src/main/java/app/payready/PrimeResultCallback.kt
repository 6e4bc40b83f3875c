/*
 * Forwards the payment SDK result to the fragment's view model, together with the payment type
 * captured when the prime request started.
 */
package app.payready

import app.pay.PaymentMethod2
import app.pay.ThirdPartyPayment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.utils.AppUtils

class PrimeResultCallback(
    private val fragment: TaiwanPayReadyFragment,
    private val paymentType: PaymentMethod2?
) : ThirdPartyPayment.PaymentResultListener {

    override fun onSuccess(prime: String) {
        fragment.payProcessViewModel.handlePrimeResult(prime, paymentType)
    }

    override fun onFailure(msg: String) {
        AppUtils.initConfig()
        // On failure an empty prime is passed, so a Google Pay order is still sent, and a TalsaRo
        // observer gets "".
        fragment.payProcessViewModel.handlePrimeResult("", paymentType)
    }
}
