package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * The code the user received, with the token of the verification it answers.
 */
data class VerificationCodeRequest(
    @Json(name = "confirmToken") val confirmToken: String,
    @Json(name = "verificationCode") val verificationCode: String
)
