/*
 * Merges cookies from a globally set default provider with those kept by the wrapped accept-all
 * store. New cookies go to the wrapped store, which then triggers an asynchronous snapshot of its
 * whole container into a preferences cache. loadCookiesFromLocalCache replays a cached snapshot
 * into the wrapped store, so it should run before requests that need those cookies. Every cache
 * read and write goes through localStorage and does nothing while it yields null.
 */
package com.quasatra.app.morpheus.core.cookie

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.quasatra.app.morpheus.model.cookie.toDCCookie
import com.quasatra.app.morpheus.model.cookie.toKtorCookie
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class DCCookiesStorage(
    private val realCookieStore: DCAcceptAllCookiesStorage
) : CookiesStorage {

    /**
     * This scope runs fire-and-forget cache writes, and close does not cancel it because close
     * only closes the wrapped store.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO)

    // Always null, so the local cache is neither read nor written.
    private val localStorage: DataStore<Preferences>?
        get() = null

    /**
     * A single preference entry holds the whole jar as one JSON string.
     */
    internal val cookiesPrefKey = stringPreferencesKey("cookies")

    /**
     * Get the cookies of the default cookie provider that match [requestUrl],
     * followed by the cookies of the real cookie store for [requestUrl].
     */
    override suspend fun get(requestUrl: Url): List<Cookie> {
        val result = mutableListOf<Cookie>()
        // Provider cookies are converted and kept only if matches(requestUrl) holds, and a missing
        // provider gives an empty list; they come before the wrapped store's cookies, with no
        // removal of same-named duplicates.
        val realCookies =
            getDefaultDCCookieProvider()
                ?.invoke()
                ?.map {
                    it.toKtorCookie()
                }?.filter { cookie ->
                    cookie.matches(requestUrl)
                } ?: emptyList()
        val localUrlCookies = realCookieStore.get(requestUrl)
        result.addAll(realCookies)
        result.addAll(localUrlCookies)
        return result
    }

    override suspend fun addCookie(requestUrl: Url, cookie: Cookie) {
        realCookieStore.addCookie(requestUrl, cookie)
        // The save is launched rather than awaited, so this returns before the cache is written;
        // the snapshot is taken inside that coroutine, after the cookie was added.
        saveCookiesToLocalCache()
    }

    /**
     * Load cookies from the local cache into the real cookie store
     */
    suspend fun loadCookiesFromLocalCache() {
        withContext(Dispatchers.IO) {
            // Any failure in reading or decoding yields null, which leaves the wrapped store
            // unchanged.
            val dcCookieJar =
                try {
                    val jsonString =
                        localStorage?.data?.first()?.get(cookiesPrefKey)
                            ?: ""
                    Json.decodeFromString<DCCookieJar>(jsonString)
                } catch (ignore: Throwable) {
                    null
                }
            dcCookieJar?.cookies?.forEach {
                val scheme = if (it.secure) "https://" else "http://"
                val cookieUrl = Url("$scheme${it.domain}${it.path ?: "/"}")
                val cookie = it.toKtorCookie()
                realCookieStore.addCookie(cookieUrl, cookie)
            }
        }
    }

    /**
     * Save the cookies of the real cookie store to the local cache
     */
    private fun saveCookiesToLocalCache() {
        coroutineScope.launch {
            try {
                // The whole container is re-encoded each time, so the cached jar is replaced
                // rather than merged.
                val current = realCookieStore.getContainer().map {
                    it.toDCCookie()
                }
                val dcCookieJar = DCCookieJar(current)
                localStorage?.edit {
                    it[cookiesPrefKey] = Json.encodeToString(dcCookieJar)
                }
            } catch (ignore: Throwable) {
            }
        }
    }

    override fun close() {
        realCookieStore.close()
    }
}
