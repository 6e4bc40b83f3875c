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
     * The receiver is cast on every result; anything other than a JsiResultSender throws here.
     */
    override fun onTapPayResult(prime: String, cardInfo: CardInfo) {
        (receiver as JsiResultSender<GooglePayResponse>).send(
            GooglePayResponse(
                status = TapPayStatus.SUCCESS,
                message = "",
                data = TapPayGooglePayResult(
                    tappayPrime = prime,
                    tapPayExtra = TapPayCardInfo(
                        appId = cardInfo.appId.orEmpty(),
                        bankIdentificationNumber = cardInfo.bankIdentificationNumber.orEmpty(),
                        lastFourDigits = cardInfo.lastFourDigits.orEmpty(),
                        cardType = cardInfo.cardType.orEmpty(),
                        funding = cardInfo.funding.orEmpty(),
                        issuer = cardInfo.issuer ?: -1,
                        zeroInterestPaymentInstallmentPeriod = cardInfo.zeroInterestPaymentInstallmentPeriod ?: -1,
                        bankIssuer = cardInfo.bankIssuer.orEmpty(),
                        cardFunding = cardInfo.cardFunding.orEmpty(),
                        cardTier = cardInfo.cardTier.orEmpty()
                    )
                ),
                paymentServiceProvider = PaymentServiceProvider.TapPay
            )
        )
    }
}
