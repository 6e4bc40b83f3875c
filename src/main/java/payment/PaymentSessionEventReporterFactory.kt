/*
 * Builds the default reporter from an Android context. The publishable key comes from the shared
 * PaymentConfiguration, and the duration provider is the shared singleton. One IO dispatcher
 * serves both the request executor and the reporter's own event coroutines.
 */
package payment

import android.content.Context
import com.stripe.android.PaymentConfiguration
import com.stripe.android.networking.PaymentAnalyticsRequestFactory
import config.ConfigSource
import di.ServiceBundle
import duration.DurationProviderImpl
import kotlinx.coroutines.Dispatchers

object PaymentSessionEventReporterFactory {
    @JvmStatic
    fun createDefaultReporter(context: Context) : DefaultPaymentSessionEventReporter {
        val workContext = Dispatchers.IO
        val publishableKey = PaymentConfiguration.getInstance(context).publishableKey
        return DefaultPaymentSessionEventReporter(
            analyticsRequestExecutor = ServiceBundle(ConfigSource.create(false), workContext),
            paymentAnalyticsRequestFactory = PaymentAnalyticsRequestFactory(context, publishableKey, emptySet()),
            durationProvider = DurationProviderImpl.instance,
            workContext = workContext,
        )
    }
}
