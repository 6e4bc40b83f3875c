/*
 * Holds process-wide cookie persistence settings: a lazily created preferences DataStore and two
 * replaceable provider functions, one for default cookies and one for the store file path. The
 * path provider must be set before the first getLocalCookieDataStore call that should create the
 * store, and until then that call returns null.
 */
package com.quasatra.app.morpheus.core.cookie

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import com.quasatra.app.morpheus.model.cookie.DCCookie
import kotlinx.atomicfu.locks.SynchronizedObject
import kotlinx.atomicfu.locks.synchronized
import okio.Path.Companion.toPath

private lateinit var cookieDataStore: DataStore<Preferences>

const val LocalCookieDataStoreFileName = "local_cookie_store.preferences_pb"

private val lock = SynchronizedObject()

fun getLocalCookieDataStore(): DataStore<Preferences>?  =
    synchronized(lock) {
        // Once created, the store is kept, so later path provider changes have no effect; the lock
        // stops concurrent callers from creating two stores for one file.
        if (::cookieDataStore.isInitialized) {
            cookieDataStore
        } else {
            localCookieDataStorePathProvider?.let { producePath ->
                PreferenceDataStoreFactory.createWithPath(
                    produceFile = { producePath().toPath() },
                ).also {
                    cookieDataStore = it
                }
            }
        }
    }

private var defaultDCCookieProvider: (() -> List<DCCookie>)? = null

private var localCookieDataStorePathProvider: (() -> String)? = null

fun getDefaultDCCookieProvider() = defaultDCCookieProvider

fun getLocalCookieDataStorePathProvider() = localCookieDataStorePathProvider

fun setDefaultDCCookieProvider(provider: (() -> List<DCCookie>)?) {
    defaultDCCookieProvider = provider
}

fun setLocalCookieDataStorePathProvider(provider: (() -> String)?) {
    localCookieDataStorePathProvider = provider
}
