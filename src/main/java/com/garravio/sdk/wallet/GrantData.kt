/*
 * Moshi model of an optional grant code and its expiry string.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantData(
    @Json(name = "code") val code: String? = null,
    @Json(name = "expiredAt") val expiredAt: String? = null,
)
