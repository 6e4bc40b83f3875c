/*
 * Moshi-mapped action type and payment URL, both defaulting to empty strings.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class NextAction(
    @Json(name = "actionType") val actionType: String = "",
    @Json(name = "paymentUrl") val paymentUrl: String = ""
    )
