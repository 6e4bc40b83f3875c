package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Verification code settings: how many seconds the user waits before a code can be sent again.
 */
data class VerifySetting(
    @Json(name = "countdownSeconds") val countdownSeconds: Int
)
