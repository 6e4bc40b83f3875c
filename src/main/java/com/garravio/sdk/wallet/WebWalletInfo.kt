/*
 * JSON sent to the web page in reply to its Wallet request, with fixed field names.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class WebWalletInfo(
    @Json(name = "publishableKey") val publishableKey: String,
    @Json(name = "serverType") val serverType: String,
    @Json(name = "locale") val locale: String
)
