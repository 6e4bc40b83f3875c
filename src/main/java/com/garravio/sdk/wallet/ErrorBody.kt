package com.garravio.sdk.wallet

import app.wallet.ui.NavigationTarget
import com.squareup.moshi.Json

// Error body parsed from an error response
data class ErrorBody(
    @Json(name = "errorCode") val errorCode: String,
    @Json(name = "message") val message: String,
    @Json(name = "data") val data: NavigationTarget
)
