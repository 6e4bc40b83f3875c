/*
 * Moshi-mapped pairing of an access token with its User, extending BaseRequest.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json
import app.wallet.ui.BaseRequest

data class MultipassData(
    @Json(name = "accessToken") var accessToken: String,
    @Json(name = "user") var user: User,
) : BaseRequest()
