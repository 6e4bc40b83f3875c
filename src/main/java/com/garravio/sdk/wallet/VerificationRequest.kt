/*
 * Moshi request body that carries only the verification channel.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerificationRequest(
    @Json(name = "channel") val channel: String,
)
