/*
 * Hex color strings for the wallet theme. Each has a default that is used when the value is left
 * out at construction.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WalletColor(
    @Json(name = "primaryColor") val primaryColor: String = "#333333",
    @Json(name = "minorColor") val minorColor: String = "#ffffff",
    @Json(name = "highlightColor") val highlightColor: String = "#ff5353",
)
