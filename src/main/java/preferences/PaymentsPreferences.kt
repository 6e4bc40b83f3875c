/*
 * Gives synchronous reads and writes of the server type and publishable key in the payments
 * preferences store. Each method wraps its store call in runBlocking, so the calling thread waits
 * until that call finishes. Both stores are built on the same context.paymentsPreferences.
 */
package preferences

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.pref.PublishableKeyStore
import app.pref.ServerTypeStore
import app.pref.paymentsPreferences
import model.ServerType

/**
 * Blocking access to the payment settings kept in the payments preferences data store.
 */
class PaymentsPreferences(
    context: Context,
) {
    private val serverTypeStore = ServerTypeStore(context.paymentsPreferences)
    private val publishableKeyStore = PublishableKeyStore(context.paymentsPreferences)

    fun setServerType(serverType: ServerType) {
        // Returns only after the store call has completed, so a getServerType call that follows
        // runs after this write.
        runBlocking { serverTypeStore.setServerType(serverType) }
    }
    /**
     * Returns whatever the store's getter yields and adds no default of its own.
     */
    fun getServerType() = runBlocking { serverTypeStore.getServerType() }
    fun setPublishableKey(publishableKey: String) {
        runBlocking { publishableKeyStore.setPublishableKey(publishableKey) }
    }
    fun getPublishableKey() = runBlocking { publishableKeyStore.getPublishableKey() }

}
