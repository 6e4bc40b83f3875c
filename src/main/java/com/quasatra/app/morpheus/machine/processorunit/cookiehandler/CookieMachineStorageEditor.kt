/*
 * Reads and writes single cookies by name in a Ktor CookiesStorage, with the URL given as a
 * string.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.util.date.GMTDate
import io.ktor.util.date.getTimeMillis

private const val MINUTE_MILLIS = 60000L

internal class CookieMachineStorageEditor(private val cookiesStorage: CookiesStorage) {
    /**
     * Returns the value of the first cookie for this URL whose name matches exactly, or null if
     * there is none.
     */
    suspend fun getCookie(url: String, key: String): String? =
        cookiesStorage.get(Url(url)).find { it.name == key }?.value

    /**
     * A null minutes leaves expires unset, so the cookie has no expiry date.
     */
    suspend fun setCookie(url: String, key: String, value: String, minutes: Double?) {
        cookiesStorage.addCookie(
            Url(url),
            Cookie(
                name = key,
                value = value,
                encoding = CookieEncoding.RAW,
                expires = minutes?.let {
                    // The expiry is now plus minutes in milliseconds, with any fraction of a
                    // millisecond dropped, so 1.5 minutes adds 90000 ms.
                    getTimeMillis() + (MINUTE_MILLIS * minutes).toLong()
                }?.let(::GMTDate),
                maxAge = 0,
                domain = null,
                path = null,
                secure = false,
                httpOnly = false,
                extensions = emptyMap()
            )
        )
    }
}
