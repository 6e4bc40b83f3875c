package app.payready

import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.utils.AppUtils
import app.pay.ThirdPartyPayment

class PrimeRequestCallback(private val fragment: TaiwanPayReadyFragment) :
    ThirdPartyPayment.PaymentInitListener {

    /**
     * Reads the payment method on the calling thread, then does the follow-up work on the UI
     * thread.
     */
    override fun onReady() {
        val paymentType = fragment.paymentFlow?.getPaymentMethod()
        fragment.activity?.runOnUiThread {
            // With the SDK ready, the prime is requested; no Google Pay data is involved here.
            fragment.paymentFlow?.startPayment(null, PrimeResultCallback(fragment, paymentType))
        }
    }

    /**
     * Tells the page that getting the prime failed by passing it an empty prime.
     */
    override fun onError(msg: String) {
        AppUtils.initConfig()
        fragment.webView?.evaluateJavascript(
            "javascript:handleAppGetPrimeResult('')", null
        )
    }
}
