/*
 * Moshi-serialized request of three optional strings (login intent id, multipass token, display
 * cellphone) under matching JSON keys.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

data class LoginIntentData(
    @Json(name = "loginIntentId") val loginIntentId: String? = null,
    @Json(name = "multipassToken") val multipassToken: String? = null,
    @Json(name = "displayCellphone") val displayCellphone: String? = null,
) : BaseRequest()
