// Stand-in for com.stripe.android.core.frauddetection.DefaultFraudDetectionDataRepository (Stripe
// Android, not served). The SDK fetches fraud-detection ids from Stripe's servers on refresh();
// no Stripe service is reached here, so refresh() only keeps the ids already stored (none are
// ever written) and fetches nothing.
package com.stripe.android.core.frauddetection

import android.content.Context
import kotlin.coroutines.CoroutineContext

class DefaultFraudDetectionDataRepository(
    context: Context,
    private val workContext: CoroutineContext,
) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** The stored fraud-detection data as JSON, or null when none was ever fetched. */
    fun getCached(): String? = prefs.getString(KEY_DATA, null)

    fun refresh() {
        // Expired data is dropped, as the SDK does before fetching; nothing is fetched here.
        val storedAt = prefs.getLong(KEY_TIMESTAMP, 0L)
        if (storedAt != 0L && System.currentTimeMillis() - storedAt > TTL_MILLIS) {
            prefs.edit().remove(KEY_DATA).remove(KEY_TIMESTAMP).apply()
        }
    }

    private companion object {
        const val PREFS_NAME = "FraudDetectionDataStore"
        const val KEY_DATA = "key_fraud_detection_data"
        const val KEY_TIMESTAMP = "key_fraud_detection_timestamp"
        const val TTL_MILLIS = 30L * 60L * 1000L
    }
}
