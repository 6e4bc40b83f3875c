package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Profile of the wallet user; the name is shown on the pay screen.
 */
data class UserProfile(
    @Json(name = "name") val name: String? = null
)
