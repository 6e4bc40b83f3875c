@file:JvmName("DCCookieKt")

package com.quasatra.app.morpheus.model.cookie

import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.util.date.GMTDate

/**
 * Always empty as declared here.
 */
val DCApiUrls = emptyList<String>()

/**
 * The max age is kept in seconds, and expiry is reduced to its epoch-millisecond
 * timestamp.
 */
fun Cookie.toDCCookie() = DCCookie(
    name = name,
    value = value,
    maxAge = maxAge,
    expires = expires?.timestamp,
    domain = domain,
    path = path,
    secure = secure,
    httpOnly = httpOnly,
    // Attributes without a value (null in Ktor) are kept with an empty value.
    extensions = extensions.mapValues { it.value.orEmpty() },
)

/**
 * Encoding is forced to RAW because it is not stored, so the value is written back exactly as
 * saved.
 */
fun DCCookie.toKtorCookie(): Cookie {
    return Cookie(
        name = name,
        value = value,
        encoding = CookieEncoding.RAW,
        maxAge = maxAge,
        expires = expires?.let { GMTDate(it) },
        domain = domain,
        // Ktor cookies default to the root path when none was stored
        path = path ?: "/",
        secure = secure,
        httpOnly = httpOnly,
        extensions = extensions,
    )
}
