/*
 * Runs a Google Pay checkout through TapPay on the main thread and reports the outcome back to the
 * web page through the result sender. It initializes the SDK from configuration, checks readiness,
 * starts the payment request, and then suspends until other code resumes the continuation stored
 * in the shared PendingResult. That PendingResult is the only state linking the payment request to
 * its result. On success the payment data goes to the SDK for processing; cancel and error become
 * error statuses.
 */
package app.payment.googlepay

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.base.config.ConfigManager
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import payment.gateway.GooglePayResponse
import payment.gateway.TapPayStatus
import prime.wallet.AuthMethod
import prime.wallet.CardNetwork
import prime.wallet.Environment2
import prime.wallet.GooglePayClient
import prime.wallet.GooglePayConfig
import prime.wallet.PaymentOptions
import prime.wallet.TpdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.webview6.PaymentServiceProvider
import app.settings.LanguageSettings
import app.login.TapPayResultListener
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class TapPayHandler(
    private val context: Context,
    private val onActivityResult: PendingResult,
) : PaymentHandler {


    override fun handle(jsiResultSender: JsiResultSender<GooglePayResponse>, totalPrice: BigDecimal?) {

        CoroutineScope(Dispatchers.Main).launch {
            val env = if (ConfigManager.isSandbox()) {
                Environment2.Sandbox
            } else {
                Environment2.Production
            }
            val appId = ConfigManager.getTapPay()?.appId
            val appKey = ConfigManager.getTapPay()?.appKey
            // A missing id or key, or an empty key, stops here with ERROR_NO_KEY before the SDK is
            // initialized.
            if (appId == null || appKey == null || appKey.isEmpty() == true) {
                jsiResultSender.send(
                    GooglePayResponse(TapPayStatus.ERROR_NO_KEY, "TapPay SDK launch failed: no appId or appKey", null, PaymentServiceProvider.TapPay)
                )
                return@launch
            }
            TpdManager.initialize(appId, context, appKey, env)

            val cardTypes = arrayOf(CardNetwork.Visa, CardNetwork.MasterCard, CardNetwork.JCB, CardNetwork.AmericanExpress)
            val cardAuthType = arrayOf(AuthMethod.Cryptogram3DS)

            val googlePayConfig = GooglePayConfig()
            googlePayConfig.cardNetworks = cardTypes
            googlePayConfig.authMethods = cardAuthType

            val paymentOptions = PaymentOptions()
            paymentOptions.isPhoneNumberRequired = false
            paymentOptions.isShippingAddressRequired = false
            paymentOptions.isEmailRequired = false

            // The cast requires the constructor's context to be an Activity; any other Context
            // throws ClassCastException inside the coroutine.
            val googlePay = GooglePayClient(
                context as Activity,
                googlePayConfig,
                paymentOptions,
            )

            // Wait for the ready-to-pay check result (ready, message)
            val isReady = suspendCoroutine<Pair<Boolean, String>> {
                googlePay.checkReadyToPay(PaymentCheckCallback(it))
            }
            if (!isReady.first) {

                val message = "Cannot use Pay with Google. msg = ${isReady.second}"
                jsiResultSender.send(
                    GooglePayResponse(TapPayStatus.ERROR_NO_CARD, message, null, PaymentServiceProvider.TapPay)
                )
                return@launch
            }

            // A null total is charged as zero, so null becomes "0" in the transaction, while a
            // value such as 120.50 is passed as "120.50" by toString.
            val money: BigDecimal = totalPrice ?: BigDecimal.ZERO
            googlePay.requestPayment(
                TransactionInfo.newBuilder()
                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                    .setTotalPrice(money.toString())
                    .setCurrencyCode(LanguageSettings(context).baseCurrency2)
                    .build()
            )


            // Registers this coroutine in the shared PendingResult so the activity-result side can
            // resume it with a status, a message and payment data. If an earlier continuation is
            // still stored, it is first resumed with ERROR so its waiting coroutine finishes
            // instead of hanging. Resuming one that was already resumed throws
            // IllegalStateException, which is only logged.
            val result = suspendCancellableCoroutine<GooglePayOnActivityResult> {
                if (onActivityResult.continuation != null) {
                    try {
                        onActivityResult.continuation?.resumeWith(Result.success(GooglePayOnActivityResult(ResultStatus.ERROR, "continuation leak!", null)))
                    } catch (e: IllegalStateException) {
                        Log.e("GooglePayOnActivityResultProcessor", "continuation leak!")
                    }
                }

                // The slot keeps this continuation until other code resumes or replaces it.
                onActivityResult.continuation = it
            }

            when(result.status){
                ResultStatus.SUCCESS -> {
                    // Only SUCCESS passes the payment data on; the listener and the prime callback
                    // both get the same sender and handle what the SDK returns.
                    googlePay.processPaymentData(
                        result.paymentDataResult,
                        TapPayResultListener(jsiResultSender),
                        TapPayPrimeCallback(jsiResultSender)
                    )
                }
                ResultStatus.CANCELLED -> {
                    // A cancel carries an empty message, unlike ERROR, which forwards
                    // result.message.
                    jsiResultSender.send(
                        GooglePayResponse(TapPayStatus.ERROR_PAY_CANCEL, "", null, PaymentServiceProvider.TapPay)
                    )
                }
                ResultStatus.ERROR -> {
                    jsiResultSender.send(
                        GooglePayResponse(TapPayStatus.ERROR_PAY_ERROR, result.message, null, PaymentServiceProvider.TapPay)
                    )
                }
            }

        }

    }

    /**
     * Nothing is prepared ahead of time; all setup happens inside handle on each call.
     */
    override fun initialize() {

    }

    /**
     * Carries the outcome handed to the suspended coroutine; paymentDataResult is read only on
     * SUCCESS.
     */
    data class GooglePayOnActivityResult(
        val status: ResultStatus,
        val message: String,
        val paymentDataResult: PaymentData?,
    )

    enum class ResultStatus{
        SUCCESS,
        CANCELLED,
        ERROR,
    }

    /**
     * Shared by this handler and whatever delivers the activity result; it holds at most one
     * waiting continuation at a time.
     */
    class PendingResult(){
        var continuation : Continuation<GooglePayOnActivityResult>? = null
    }
}
