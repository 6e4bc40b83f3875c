/*
 * Moshi-mapped request body that pairs a verification code with its channel.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class VerificationVerify(
    @param:Json(name = "code") val code: String,
    @Json(name = "channel") val channel: String,
)
