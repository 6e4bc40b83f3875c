/*
 * Moshi JSON body with a single payType field under that key.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PayTypeRequest(
    @Json(name = "payType") val payType: String
)
