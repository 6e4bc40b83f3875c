/*
 * Moshi-mapped icon data holding the "app" URL, which is empty by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WalletIcon(
    @Json(name = "app") val appUrl: String = "",
)
