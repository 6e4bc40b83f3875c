/*
 * Declares JavaScript-callable methods to start a payment and report a purchase, each taking
 * string data.
 */
package web.bridge

import android.webkit.JavascriptInterface
import org.json.JSONException
import tech.velreto.tpdirect.exception.TPDTalsaRoException

interface PaymentJsInterface {
    /**
     * Implementations may throw the listed exceptions here.
     */
    @JavascriptInterface
    @Throws(
        JSONException::class,
        TPDTalsaRoException::class
    )
    fun onClickPaymentButton(paymentType: String, paymentData: String)

    @JavascriptInterface
    fun sendPurchaseEvent(purchaseData: String)
}
