// Stand-in for com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher (Stripe Android,
// not served). Only the API the app's calls need: the SDK's full constructor (readiness from the
// GooglePayRepository for the configured environment, results through the given launcher) and the
// public activity constructor, which has no Google Pay to use and so reports "not ready". present()
// refuses unless ready, as the SDK does; the contract stand-in never yields a completed payment.
package com.stripe.android.googlepaylauncher

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.stripe.android.PaymentConfiguration
import com.stripe.android.core.networking.AnalyticsEvent
import com.stripe.android.core.networking.AnalyticsRequestExecutor
import com.stripe.android.model.PaymentMethod
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Reports Google Pay readiness once, from the repository for the configured environment, and lets
 * present() start the contract only once that is true. Config here has no billing address
 * settings, unlike the SDK's. The public constructor's init analytics event goes to an executor
 * that drops it; the SDK sends that event.
 */
class GooglePayPaymentMethodLauncher(
    lifecycleScope: CoroutineScope,
    val config: Config,
    private val readyCallback: ReadyCallback,
    private val activityResultLauncher: ActivityResultLauncher<GooglePayPaymentMethodLauncherContractV2.Args>,
    skipReadyCheck: Boolean,
    context: Context,
    googlePayRepositoryFactory: (GooglePayEnvironment) -> GooglePayRepository,
    paymentAnalyticsRequestFactory: PaymentAnalyticsRequestFactory,
    analyticsRequestExecutor: AnalyticsRequestExecutor,
) {
    @Volatile
    var isReady: Boolean = false
        private set

    init {
        analyticsRequestExecutor.executeAsync(
            paymentAnalyticsRequestFactory.createRequest(
                object : AnalyticsEvent {
                    override val eventName: String = "stripe_android.googlepaypaymentmethodlauncher_init"
                },
                emptyMap(),
            )
        )
        if (!skipReadyCheck) {
            lifecycleScope.launch {
                val ready = googlePayRepositoryFactory(config.environment).isReady().first()
                isReady = ready
                readyCallback.onReady(ready)
            }
        }
    }

    /** The public constructor: no Google Pay is available here, so the launcher reports not ready. */
    constructor(
        activity: ComponentActivity,
        config: Config,
        readyCallback: ReadyCallback,
        resultCallback: ResultCallback,
    ) : this(
        activity.lifecycleScope,
        config,
        readyCallback,
        activity.registerForActivityResult(GooglePayPaymentMethodLauncherContractV2()) { resultCallback.onResult(it) },
        false,
        activity,
        { GooglePayRepository.Disabled },
        PaymentAnalyticsRequestFactory(
            activity,
            publishableKeyOrEmpty(activity),
            setOf(PRODUCT_USAGE),
        ),
        AnalyticsRequestExecutor { },
    )

    @JvmOverloads
    fun present(currencyCode: String, amount: Long = 0L, transactionId: String? = null, label: String? = null) {
        check(isReady) { "present() may only be called when Google Pay is available on this device." }
        activityResultLauncher.launch(
            GooglePayPaymentMethodLauncherContractV2.Args(config, currencyCode, amount, label, transactionId)
        )
    }

    data class Config @JvmOverloads constructor(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String,
        val isEmailRequired: Boolean = false,
        val existingPaymentMethodRequired: Boolean = true,
        val allowCreditCards: Boolean = true,
    )

    sealed class Result {
        data class Completed(val paymentMethod: PaymentMethod) : Result()
        data object Canceled : Result()
        data class Failed(val error: Throwable, val errorCode: Int) : Result()
    }

    fun interface ReadyCallback {
        fun onReady(isReady: Boolean)
    }

    fun interface ResultCallback {
        fun onResult(result: Result)
    }

    companion object {
        private fun publishableKeyOrEmpty(context: Context): String = try {
            PaymentConfiguration.getInstance(context).publishableKey
        } catch (e: IllegalStateException) {
            ""
        }

        const val PRODUCT_USAGE = "GooglePayPaymentMethodLauncher"
        const val INTERNAL_ERROR = 1
        const val DEVELOPER_ERROR = 2
        const val NETWORK_ERROR = 3
    }
}
