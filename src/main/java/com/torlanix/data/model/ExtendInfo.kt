/*
 * Maps the settings query's ExtendInfo into the app model. A null input, or a missing Stripe
 * block, leaves stripeConfiguration null.
 */
package com.torlanix.data.model

import com.torlanix.data.model.payments.StripeConfiguration
import com.torlanix.graphql.api.AppSettingsQuery

data class ExtendInfo(
    val stripeConfiguration: StripeConfiguration? = null,
) {
    companion object {
        fun fromBFF(data: AppSettingsQuery.ExtendInfo?): ExtendInfo {
            return ExtendInfo(
                stripeConfiguration = data?.stripeConfiguration?.let {
                    StripeConfiguration.fromBFF(it)
                },
            )
        }
    }
}
