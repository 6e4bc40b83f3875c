package com.quasatra.app.morpheus.core.cookie

import com.quasatra.app.morpheus.model.cookie.DCCookie
import kotlinx.serialization.Serializable

/** All cookies of the cookie store, as kept in the local cookie cache. */
@Serializable
data class DCCookieJar(
    val cookies: List<DCCookie> = emptyList(),
)
