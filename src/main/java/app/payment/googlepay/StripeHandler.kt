/*
 * Sets up Stripe's Google Pay launcher on an activity and turns each payment request into a
 * launcher call, reporting every outcome as a GooglePayResponse tagged with the Stripe provider.
 * initialize must run first: it configures Stripe and builds the launcher with a readiness
 * callback that fills readyDeferred and a result callback that answers pendingCollector. handle
 * stores the caller's collector and rejects requests lacking a publishable key, country code or
 * Google Pay readiness. It then converts the price to minor units and presents the sheet, and the
 * final result arrives later through the result callback rather than from handle.
 */
package app.payment.googlepay

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.config.AppConfig
import com.torlanix.nineyiwebview.core.receiver.JsiResultSender
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContractV2
import com.stripe.android.core.frauddetection.DefaultFraudDetectionDataRepository
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayRepository
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import app.settings.LanguageSettings
import app.webview6.PaymentServiceProvider
import com.torlanix.base.config.ConfigManager
import payment.gateway.GooglePayResponse
import payment.gateway.GooglePayStatus
import payment.gateway.StripeGooglePayResult
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StripeHandler(private val context: Context) : PaymentHandler {
    /**
     * Completed by ReadyCallback with the launcher's readiness, and handle suspends on it, so
     * payment requests wait until the launcher reports; CompletableDeferred ignores any later
     * completion.
     */
    internal val readyDeferred = CompletableDeferred<Boolean>()
    /**
     * Holds the collector of the most recent handle call; the result callback answers whichever
     * collector is stored when the sheet closes, and sends nothing while this is null.
     */
    private var pendingCollector: JsiResultSender<GooglePayResponse>? = null
    lateinit var googlePayLauncher: GooglePayPaymentMethodLauncher

    // 初始化 Google Pay 相關元件
    override fun initialize() {
        val androidStripe = AppConfig.stripeConfiguration
        val publishableKey = androidStripe.publishableKey
        // A missing country code or name becomes an empty string here; handle separately refuses
        // to present when the country code is missing.
        val merchantCountryCode = androidStripe.merchantCountryCode ?: ""
        val merchantName = androidStripe.merchantName ?: ""

        // With no usable key, nothing below runs: no launcher is created and readyDeferred is
        // never completed.
        if (publishableKey.isNullOrBlank()) return

        // Registers the key globally; the analytics factory below reads it back through
        // PaymentConfiguration.getInstance.
        PaymentConfiguration.init(context, publishableKey, null)
        DefaultFraudDetectionDataRepository(context, Dispatchers.IO).refresh()

        // A sandbox configuration selects Google Pay's Test environment, and anything else selects
        // Production.
        val environment =
            if (ConfigManager.isSandbox()) GooglePayEnvironment.Test else GooglePayEnvironment.Production
        // Precondition: the context must be a ComponentActivity, otherwise this cast throws; the
        // launcher needs its lifecycle scope and activity-result registry.
        val activity = context as ComponentActivity

        val config = GooglePayPaymentMethodLauncher.Config(
            environment = environment,
            merchantCountryCode = merchantCountryCode,
            merchantName = merchantName,
            isEmailRequired = false,
        )

        val readyCallback = ReadyCallback(this)

        // Maps the three launcher outcomes to responses. Completed becomes SUCCESS with the
        // payment method id, or ERROR_NO_PAYMENT_METHOD_ID when the id is null or empty. Canceled
        // becomes ERROR_PAY_CANCEL, and Failed becomes ERROR_PAY_ERROR carrying the error message
        // or an empty string.
        val resultCallback = GooglePayPaymentMethodLauncher.ResultCallback { result ->
            if (result is GooglePayPaymentMethodLauncher.Result.Completed) {
                // Payment details successfully captured.
                val paymentMethodId = result.paymentMethod.id
                if (!paymentMethodId.isNullOrEmpty()) {
                    pendingCollector?.send(
                        GooglePayResponse(
                            status = GooglePayStatus.SUCCESS,
                            message = "",
                            data = StripeGooglePayResult(paymentMethodId),
                            paymentServiceProvider = PaymentServiceProvider.Stripe
                        )
                    )
                } else {
                    pendingCollector?.send(
                        GooglePayResponse(
                            status = GooglePayStatus.ERROR_NO_PAYMENT_METHOD_ID,
                            message = "Stripe SDK launch failed: no paymentMethod.id",
                            data = null,
                            paymentServiceProvider = PaymentServiceProvider.Stripe
                        )
                    )
                }
            } else if (result is GooglePayPaymentMethodLauncher.Result.Canceled) {
                // User canceled the operation
                pendingCollector?.send(
                    GooglePayResponse(
                        status = GooglePayStatus.ERROR_PAY_CANCEL,
                        message = "",
                        data = null,
                        paymentServiceProvider = PaymentServiceProvider.Stripe
                    )
                )
            } else if (result is GooglePayPaymentMethodLauncher.Result.Failed) {
                // Operation failed
                pendingCollector?.send(
                    GooglePayResponse(
                        status = GooglePayStatus.ERROR_PAY_ERROR,
                        message = result.error.message ?: "",
                        data = null,
                        paymentServiceProvider = PaymentServiceProvider.Stripe
                    )
                )
            }
        }

        // The activity-result registration routes Google Pay's result into resultCallback;
        // AndroidX requires registerForActivityResult before the activity is started, so
        // initialize has to be called early in the activity's lifecycle.
        val paymentLauncher = GooglePayPaymentMethodLauncher(
            activity.lifecycleScope,
            config,
            readyCallback,
            activity.registerForActivityResult(
                GooglePayPaymentMethodLauncherContractV2(),
                { resultCallback.onResult(it) }
            ),
            false,
            activity,
            { GooglePayRepository.Disabled },
            PaymentAnalyticsRequestFactory(
                activity,
                PaymentConfiguration.getInstance(activity).publishableKey,
                setOf("GooglePayPaymentMethodLauncher")
            ),
            { }
        )

        this.googlePayLauncher = paymentLauncher
    }

    // 發起付款
    override fun handle(collector: JsiResultSender<GooglePayResponse>, price: BigDecimal?) {
        // Runs on the main thread in a fresh scope per call; each check below answers the
        // collector directly and stops, so the sheet is presented only when all three pass.
        CoroutineScope(Dispatchers.Main).launch {
            pendingCollector = collector
            val androidStripe = AppConfig.stripeConfiguration
            val publishableKey = androidStripe.publishableKey
            val merchantCountryCode = androidStripe.merchantCountryCode
            if (publishableKey.isNullOrEmpty()) {
                collector.send(
                    GooglePayResponse(
                        status = GooglePayStatus.ERROR_NO_PUBLISHABLE_KEY,
                        message = "Stripe SDK launch failed: no publishableKey",
                        data = null,
                        paymentServiceProvider = PaymentServiceProvider.Stripe
                    )
                )
                return@launch
            }

            // 客戶沒設定商店國家，這樣會launch失敗
            if (merchantCountryCode.isNullOrEmpty()) {
                collector.send(
                    GooglePayResponse(
                        status = GooglePayStatus.ERROR_NO_MERCHANT_COUNTRY_CODE,
                        message = "Stripe SDK launch failed: no merchantCountryCode",
                        data = null,
                        paymentServiceProvider = PaymentServiceProvider.Stripe
                    )
                )
                return@launch
            }

            // 客戶未有信用卡測不出來，Google　Pay會是false
            if (!readyDeferred.await()) {
                collector.send(
                    GooglePayResponse(
                        status = GooglePayStatus.ERROR_NO_CARD,
                        message = "Stripe SDK launch failed:  GooglePay not ready",
                        data = null,
                        paymentServiceProvider = PaymentServiceProvider.Stripe
                    )
                )
                return@launch
            }

            // 開始付款 BigDecimal to Long
            val cutPrice = price ?: BigDecimal.ZERO

            val currencyCode = LanguageSettings(context).baseCurrency2
            val priceString = cutPrice.toString()
            // Converts the decimal price to the currency's smallest unit: with 2 fraction digits,
            // 12.34 is multiplied by 100 to 1234.00 and toLong gives 1234, while a zero-digit
            // currency multiplies by 1. toLong drops any leftover fraction, so 12.345 becomes
            // 1234. Currency.getInstance throws for a code it does not recognize.
            val currency = Currency.getInstance(currencyCode)
            val minorUnits = currency.defaultFractionDigits
            val big = BigDecimal(priceString)
            var fixed = big.multiply(BigDecimal(Math.pow(10.0, minorUnits.toDouble())))
            val amount = fixed.toLong()
            // Opens the Google Pay sheet with the amount in minor units; the outcome comes back
            // later through resultCallback to pendingCollector.
            googlePayLauncher.present(
                currencyCode,
                amount,
                "",
                null
            )
        }
    }
}
