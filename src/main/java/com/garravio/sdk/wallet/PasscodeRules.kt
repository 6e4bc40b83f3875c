package com.garravio.sdk.wallet

import com.squareup.moshi.Json

/**
 * Which rules a new passcode keeps; a false rule is listed in the passcode error dialog.
 */
data class PasscodeRules(
    @Json(name = "noRepeatNumber") val noRepeatNumber: Boolean = true,
    @Json(name = "noConsecutiveNumber") val noConsecutiveNumber: Boolean = true,
    @Json(name = "noPhoneNumber") val noPhoneNumber: Boolean = true,
    /** Wrong passcode entries allowed before the wallet is restricted (shown on the restricted page). */
    @Json(name = "attempts") val attempts: Int? = null
)
