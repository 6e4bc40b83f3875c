/*
 * Maps the Stripe section of an app-settings GraphQL result into a plain model whose three values
 * may each be null.
 */
package com.torlanix.data.model.payments

import com.torlanix.graphql.api.AppSettingsQuery

data class StripeConfiguration(
    val publishableKey: String?,
    val merchantName: String?,
    val merchantCountryCode: String?
) {
    companion object {
        /**
         * A null input still yields an instance, with every field null, instead of returning null.
         */
        fun fromBFF(data: AppSettingsQuery.StripeConfiguration?): StripeConfiguration {
            return StripeConfiguration(
                publishableKey = data?.publishableKey,
                merchantName = data?.merchantName,
                merchantCountryCode = data?.merchantCountryCode
            )
        }
    }
}
