// Stand-in for com.stripe.android.PaymentConfiguration (Stripe Android, not served): the publishable
// key and connected account id, kept in memory and in the SharedPreferences the SDK uses.
package com.stripe.android

import android.content.Context

/**
 * Keeps the publishable key and account id in memory, and in SharedPreferences for getInstance to
 * reload after init; unlike the SDK, no check is run on the key, so a blank key is kept as given.
 */
data class PaymentConfiguration @JvmOverloads constructor(
    val publishableKey: String,
    val stripeAccountId: String? = null,
) {
    companion object {
        private const val PREFS_NAME = "com.stripe.android.PaymentConfiguration"
        private const val KEY_PUBLISHABLE_KEY = "key_publishable_key"
        private const val KEY_ACCOUNT_ID = "key_account_id"

        @Volatile
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: load(context)?.also { instance = it }
                ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_PUBLISHABLE_KEY, publishableKey)
                .putString(KEY_ACCOUNT_ID, stripeAccountId)
                .apply()
        }

        private fun load(context: Context): PaymentConfiguration? {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val key = prefs.getString(KEY_PUBLISHABLE_KEY, null) ?: return null
            return PaymentConfiguration(key, prefs.getString(KEY_ACCOUNT_ID, null))
        }
    }
}
