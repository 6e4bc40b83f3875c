package com.quasatra.app.morpheus.core.cookie

import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.http.isSecure
import io.ktor.util.date.getTimeMillis
import io.ktor.http.hostIsIp
import io.ktor.util.toLowerCasePreservingASCIIRules
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory cookie store that accepts every cookie (as Ktor's AcceptAllCookiesStorage does):
 * a cookie replaces an earlier one of the same name for the same URL, expired cookies are dropped
 * on read, and [getContainer] gives a snapshot of all stored cookies.
 */
class DCAcceptAllCookiesStorage(
    private val clock: () -> Long = { getTimeMillis() },
) : CookiesStorage {
    private val container: MutableList<Cookie> = mutableListOf()
    private var oldestCookie: Long = 0L
    private val mutex = Mutex()

    override suspend fun get(requestUrl: Url): List<Cookie> = mutex.withLock {
        val now = clock()
        if (now >= oldestCookie) cleanup(now)
        container.filter { it.matches(requestUrl) }
    }

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        mutex.withLock {
            if (cookie.name.isBlank()) return@withLock
            container.removeAll { it.name == cookie.name && it.matches(requestUrl) }
            container.add(cookie.fillDefaults(requestUrl))
            cookie.expires?.timestamp?.let { expires ->
                if (oldestCookie > expires) oldestCookie = expires
            }
        }
    }

    /** All cookies stored now. */
    suspend fun getContainer(): List<Cookie> = mutex.withLock { container.toList() }

    override fun close() {
    }

    private fun cleanup(timestamp: Long) {
        container.removeAll { cookie ->
            val expires = cookie.expires?.timestamp ?: return@removeAll false
            expires < timestamp
        }
        val newOldest = container.fold(Long.MAX_VALUE) { acc, cookie ->
            cookie.expires?.timestamp?.let { minOf(acc, it) } ?: acc
        }
        oldestCookie = newOldest
    }
}

/**
 * Whether this cookie goes with a request to [requestUrl]: its domain is the host or a parent
 * domain of it (not for IP hosts), its path is a prefix of the request path, and a secure cookie
 * goes only over a secure protocol. A cookie without a domain matches nothing.
 */
internal fun Cookie.matches(requestUrl: Url): Boolean {
    val domain = domain?.toLowerCasePreservingASCIIRules()?.trimStart('.') ?: return false
    val cookiePath = (path ?: "/").let { if (it.endsWith('/')) it else "$it/" }
    val host = requestUrl.host.toLowerCasePreservingASCIIRules()
    val requestPath = requestUrl.encodedPath.let { if (it.endsWith('/')) it else "$it/" }

    if (host != domain && (hostIsIp(host) || !host.endsWith(".$domain"))) return false
    if (cookiePath != "/" && requestPath != cookiePath && !requestPath.startsWith(cookiePath)) return false
    return !(secure && !requestUrl.protocol.isSecure())
}

/** The cookie with the request's path and host filled in where it has none. */
private fun Cookie.fillDefaults(requestUrl: Url): Cookie {
    var result = this
    if (result.path?.startsWith("/") != true) result = result.copy(path = requestUrl.encodedPath)
    if (result.domain.isNullOrBlank()) result = result.copy(domain = requestUrl.host)
    return result
}
