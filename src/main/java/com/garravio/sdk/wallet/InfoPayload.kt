/*
 * Holds one eventType string, which Moshi maps under that JSON name.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

internal data class InfoPayload(
    @Json(name = "eventType") var eventType: String
)
