/*
 * Moshi model of an event: an eventType string and optional WalletAction data.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.WalletAction
import com.squareup.moshi.Json

data class TriggerPayload(
    @Json(name = "eventType")
    val eventType: String,
    @Json(name = "data")
    val data: WalletAction?,
)
