/*
 * Keeps three Stripe payment strings, the publishable key, the merchant name and the merchant
 * country code, in a private preferences file, each with an empty default.
 */
package com.torlanix.base.config

import android.content.Context
import app.sharedprefs.PreferenceDelegate

class StripePaymentConfig(private val context: Context) {
    /**
     * Mode 0 equals Context.MODE_PRIVATE. The lazy is forced at construction, because each
     * delegate below takes its value then.
     */
    private val prefsLazy = lazy { context.getSharedPreferences("com.torlanix.payments.key", 0) }
    var stripePublishableKey: String by PreferenceDelegate(prefsLazy.value, KEY_STRIPE_PUBLISHABLE_KEY, "")
    var stripeMerchantName: String by PreferenceDelegate(prefsLazy.value, KEY_STRIPE_MERCHANT_NAME, "")
    var stripeMerchantCountryCode: String by PreferenceDelegate(prefsLazy.value, KEY_STRIPE_MERCHANT_COUNTRY_CODE, "")

    companion object {
        private const val KEY_STRIPE_PUBLISHABLE_KEY = "com.torlanix.payments.stripe.publishable.key"
        private const val KEY_STRIPE_MERCHANT_NAME = "com.torlanix.payments.stripe.merchant.name"
        private const val KEY_STRIPE_MERCHANT_COUNTRY_CODE = "com.torlanix.payments.stripe.merchant.country.code"
    }
}
