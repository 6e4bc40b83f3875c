package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Body of a new login intent, sent when the wallet account is already signed in elsewhere; the
 * server answers with the intent to verify.
 */
data class DuplicateLoginData(
    @Json(name = "multipassToken") val multipassToken: String
)
