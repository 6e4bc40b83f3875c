/*
 * Moshi-mapped passcode entry, with a flag marking the confirmation step.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class PasscodeData(
    @Json(name = "passcode")
    val passcode: String,
    @Json(name = "isConfirmation")
    val isConfirmation: Boolean,
)
