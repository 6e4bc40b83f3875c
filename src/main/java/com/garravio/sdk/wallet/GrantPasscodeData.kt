/*
 * Holds a passcode string that Moshi reads from the JSON key passcode.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class GrantPasscodeData(@Json(name = "passcode") val passcode: String)
