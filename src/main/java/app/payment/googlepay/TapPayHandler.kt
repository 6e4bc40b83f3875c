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
import prime.wallet.b_2
import prime.wallet.c_2
import prime.wallet.d_2
import prime.wallet.f_2
import prime.wallet.g_2
import prime.wallet.h_2
import prime.wallet.i
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import provider.PaymentServiceProvider
import app.settings.LanguageSettings
import app.login.TapPayResultListener
import java.math.BigDecimal
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

/**
 * Runs the Google Pay flow through TapPay and reports every outcome, including failures, back to
 * the web page through the result sender.
 */
class TapPayHandler(
    private val context: Context,
    private val onActivityResult: PendingResult,
) : GooglePayHandler {


    override fun handle(jsiResultSender: JsiResultSender<GooglePayResponse>, totalPrice: BigDecimal?) {

        CoroutineScope(Dispatchers.Main).launch {
            val env = if (ConfigManager.isSandbox()) {
                h_2.Sandbox
            } else {
                h_2.Production
            }
            val appId = ConfigManager.tapPay()?.appId
            val appKey = ConfigManager.tapPay()?.appKey
            // A missing or empty key ends the flow with ERROR_NO_KEY before the SDK is set up, so
            // nothing else runs without credentials.
            if (appId == null || appKey == null || appKey.isEmpty() == true) {
                jsiResultSender.send(
                    GooglePayResponse(TapPayStatus.ERROR_NO_KEY, "TapPay SDK launch failed: no appId or appKey", null, PaymentServiceProvider.TapPay)
                )
                return@launch
            }
            i.e(appId, context, appKey, env)

            val cardTypes = arrayOf(c_2.Visa, c_2.MasterCard, c_2.JCB, c_2.AmericanExpress)
            val cardAuthType = arrayOf(b_2.Cryptogram3DS)

            val googlePayConfig = g_2()
            googlePayConfig.a = cardTypes
            googlePayConfig.b = cardAuthType

            val paymentOptions = d_2()
            paymentOptions.a = false
            paymentOptions.b = false
            paymentOptions.c = false

            // The cast fails unless the handler was built with an Activity context.
            val googlePay = f_2(
                context as Activity,
                googlePayConfig,
                paymentOptions,
            )

            // Wait for the ready-to-pay check result (ready, message)
            val isReady = suspendCoroutine<Pair<Boolean, String>> {
                googlePay.f(PaymentCheckCallback(it))
            }
            // When Google Pay is not ready, the page gets ERROR_NO_CARD along with the callback's
            // message.
            if (!isReady.first) {

                val message = "Cannot use Pay with Google. msg = ${isReady.second}"
                jsiResultSender.send(
                    GooglePayResponse(TapPayStatus.ERROR_NO_CARD, message, null, PaymentServiceProvider.TapPay)
                )
                return@launch
            }

            // A null total is sent as zero, and the price string is written like "0".
            val money: BigDecimal = totalPrice ?: BigDecimal.ZERO
            googlePay.g(
                TransactionInfo.newBuilder()
                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                    .setTotalPrice(money.toString())
                    .setCurrencyCode(LanguageSettings(context).baseCurrency2)
                    .build()
            )


            // Suspends until the activity result code resumes the stored continuation. A
            // continuation left from an earlier flow is first resumed with ERROR so that flow can
            // finish.
            val result = suspendCancellableCoroutine<GooglePayOnActivityResult> {
                if (onActivityResult.continuation != null) {
                    try {
                        onActivityResult.continuation?.resumeWith(Result.success(GooglePayOnActivityResult(ResultStatus.ERROR, "continuation leak!", null)))
                    } catch (e: IllegalStateException) {
                        Log.e("GooglePayOnActivityResultProcessor", "continuation leak!")
                    }
                }

                // Whatever handles the activity result must resume this continuation and clear it
                // afterwards.
                onActivityResult.continuation = it
            }

            when(result.status){
                ResultStatus.SUCCESS -> {
                    // Payment data is handed back to the SDK, and its listener and callback send
                    // the final response.
                    googlePay.e(
                        result.paymentDataResult,
                        TapPayResultListener(jsiResultSender),
                        TapPayPrimeCallback(jsiResultSender)
                    )
                }
                ResultStatus.CANCELLED -> {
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

    override fun initialize() {

    }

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
     * Shared holder that passes the pending continuation between this handler and the activity
     * result.
     */
    class PendingResult(){
        var continuation : Continuation<GooglePayOnActivityResult>? = null
    }
}
