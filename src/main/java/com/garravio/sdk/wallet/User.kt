/*
 * Moshi-mapped user record extending BaseRequest; a missing uuid defaults to empty and the other
 * fields default to null.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.BaseRequest
import com.squareup.moshi.Json

data class User(
    @Json(name = "uuid")val uuid: String = "",
    @Json(name = "profile")val profile: UserProfile? = null,
    @Json(name = "status")val status: String? = null,
    @Json(name = "bundles")val bundles: List<UserBundle>? = null
) : BaseRequest()
