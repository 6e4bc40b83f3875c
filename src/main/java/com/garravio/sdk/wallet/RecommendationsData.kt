/*
 * Moshi-mapped request body pairing a nullable recommendation type with its payload under the keys
 * transactionType and data.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.BaseRequest
import common.RecommendationType
import app.wallet.ui.RecommendationPayload

data class RecommendationsData(
        @Json(name = "transactionType")
        val transactionType: RecommendationType?,
        @Json(name = "data")
        val data: RecommendationPayload
) : BaseRequest()
