/*
 * Moshi-mapped passcode failure details, the retry limit and the attempts so far. Each is null
 * when absent, and the class doubles as a NavigationTarget.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.NavigationTarget

data class PasscodeEnterErrorData(
    @Json(name = "retryLimit") val retryLimit: Int? = null,
    @Json(name = "attemptsCount") val attemptsCount: Int? = null,
) : NavigationTarget
