/*
 * Moshi reads the JSON keys accessToken and uuid into these fields.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WebUserInfo(
    @field:Json(name = "accessToken") val accessToken: String,
    @field:Json(name = "uuid") val uuid: String
)
