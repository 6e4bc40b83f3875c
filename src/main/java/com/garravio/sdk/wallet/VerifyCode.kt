/*
 * Moshi-mapped single code string, empty by default.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class VerifyCode(
    @Json(name = "code") val code: String = ""
)
