/*
 * Moshi-mapped request body carrying the multipass token and whether the user is verified.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.BaseRequest

data class LoginData(
        @Json(name = "multipassToken")
        val multipassToken: String,
        @Json(name = "verified")
        val verified: Boolean
) : BaseRequest()
