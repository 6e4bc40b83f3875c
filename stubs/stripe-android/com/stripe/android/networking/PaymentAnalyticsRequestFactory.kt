// Stand-in for com.stripe.android.networking.PaymentAnalyticsRequestFactory (Stripe Android, not
// served): builds the parameters of an analytics request (event, publishable key, product usage,
// app package); sending is up to the caller's executor.
package com.stripe.android.networking

import android.content.Context
import com.stripe.android.core.networking.AnalyticsEvent
import com.stripe.android.core.networking.AnalyticsRequest

class PaymentAnalyticsRequestFactory @JvmOverloads constructor(
    context: Context,
    private val publishableKey: String,
    private val defaultProductUsageTokens: Set<String> = emptySet(),
) {
    private val packageName: String = context.applicationContext?.packageName ?: context.packageName

    fun createRequest(event: AnalyticsEvent, params: Map<String, Any?>): AnalyticsRequest {
        val all = LinkedHashMap<String, Any?>()
        all["event"] = event.eventName
        all["publishable_key"] = publishableKey
        all["app_name"] = packageName
        if (defaultProductUsageTokens.isNotEmpty()) all["product_usage"] = defaultProductUsageTokens.toList()
        all.putAll(params)
        return AnalyticsRequest(all)
    }
}
