/*
 * Turns a successful TapPay Google Pay prime and card details into a GooglePayResponse and sends
 * it through the JavaScript result sender held as receiver.
 */
package app.login

import cardinfo.CardInfo
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import app.webview6.PaymentServiceProvider
import payment.gateway.GooglePayResponse
import payment.gateway.TapPayCardInfo
import payment.gateway.TapPayGooglePayResult
import payment.gateway.TapPayStatus
import tappay.PrimeCallback

class TapPayResultListener(
    private val receiver: Any
) : PrimeCallback {
    /**
     * receiver is cast to JsiResultSender<GooglePayResponse> when each result arrives, so it must
     * be one. Null text fields become empty strings. funding and cardType are parsed as integers,
     * and -1 stands in when they are null or not numeric. For example, funding "0" gives 0, and
     * "credit" or null gives -1. The status is always SUCCESS and the message is empty.
     */
    override fun onTapPayResult(prime: String, cardInfo: CardInfo) {
        (receiver as JsiResultSender<GooglePayResponse>).send(
            GooglePayResponse(
                status = TapPayStatus.SUCCESS,
                message = "",
                data = TapPayGooglePayResult(
                    prime = prime,
                    cardInfo = TapPayCardInfo(
                        binCode = cardInfo.bankIdentificationNumber.orEmpty(),
                        lastFour = cardInfo.lastFourDigits.orEmpty(),
                        issuer = cardInfo.bankIssuer.orEmpty(),
                        issuerZhTw = cardInfo.issuerZhTw.orEmpty(),
                        bankId = cardInfo.bankId.orEmpty(),
                        funding = cardInfo.funding?.toIntOrNull() ?: -1,
                        cardType = cardInfo.cardType?.toIntOrNull() ?: -1,
                        level = cardInfo.cardTier.orEmpty(),
                        country = cardInfo.country.orEmpty(),
                        countryCode = cardInfo.countryCode.orEmpty()
                    )
                ),
                paymentServiceProvider = PaymentServiceProvider.TapPay
            )
        )
    }
}
