/*
 * Receives a prime as a function call and, when the fragment's payment flow is TalsaRoPayment,
 * passes it to the page's handleAppGetPrimeResult JavaScript function.
 */
package app.payready

import app.pay.TalsaRoPayment
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment

class PrimeResultJsLambda(private val fragment: TaiwanPayReadyFragment) : (String) -> Unit {
    override fun invoke(prime: String) {
        // Only TalsaRo returns the prime to the page; other flows just dismiss.
        when (fragment.paymentFlow) {

            is TalsaRoPayment -> {
                // The prime is placed inside a single-quoted JavaScript string literal without
                // escaping.
                fragment.webView?.evaluateJavascript(
                    "javascript:handleAppGetPrimeResult('$prime')", null
                )
            }

            else -> {

            }
        }
        // The dismiss runs for every flow, including when the prime was not forwarded.
        fragment.runOnUiThreadDismiss()
    }

}
