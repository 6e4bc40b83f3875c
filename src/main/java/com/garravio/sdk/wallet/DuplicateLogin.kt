/*
 * Moshi-mapped payload with an optional multipassToken, null when the JSON leaves it out.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class DuplicateLogin(
    @Json(name = "multipassToken") val multipassToken: String? = null,
)
