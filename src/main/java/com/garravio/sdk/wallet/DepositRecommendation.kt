/*
 * Moshi-mapped RecommendationPayload carrying an optional depositChannel string, null when the
 * JSON omits it.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.RecommendationPayload

data class DepositRecommendation constructor(
    @field:Json(name = "depositChannel")
    val depositChannel: String? = null
) :
    RecommendationPayload
