/*
 * Contract for a Google Pay provider: one-time setup, then per-payment requests answered through a
 * result sender.
 */
package app.payment.googlepay

import java.math.BigDecimal
import payment.gateway.GooglePayResponse
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender

interface PaymentHandler {
    fun initialize()
    fun handle(collector: JsiResultSender<GooglePayResponse>, price: BigDecimal?)
}
