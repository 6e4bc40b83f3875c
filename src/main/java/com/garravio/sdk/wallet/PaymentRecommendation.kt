/*
 * Moshi-mapped recommendation holding an optional payType that defaults to null.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RecommendationPayload

data class PaymentRecommendation(
    @Json(name="payType")
    val payType: String? = null
): RecommendationPayload
