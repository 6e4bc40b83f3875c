@file:JvmName("SetupFutureUsageHelper")

package app.payment

import com.stripe.android.lpmfoundations.paymentmethod.PaymentMethodMetadata
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import org.json.JSONObject

/**
 * For a payment intent that sets no future usage, neither on the intent nor in the options of
 * the given payment method, the result comes from the metadata; otherwise it is false.
 */
fun requiresSetupFutureUse(
    code: String,
    metadata: PaymentMethodMetadata
): Boolean {
    val intent = metadata.stripeIntent
    return when (intent) {
        is PaymentIntent -> {
            // OnSession or OffSession on the intent counts as set; OneTime or no usage falls back
            // to checking the options JSON.
            val usageSet = when (intent.setupFutureUsage) {
                StripeIntent.Usage.OnSession, StripeIntent.Usage.OffSession -> true
                StripeIntent.Usage.OneTime, null -> {
                    val usageOptions = intent.paymentMethodOptionsJsonString
                    // A malformed options string makes JSONObject throw, and no handler here
                    // catches it.
                    val optsJson = usageOptions?.let { JSONObject(it) }
                    // Options are keyed by the payment method code, so only this method's entry is
                    // checked.
                    val optsUsage = optsJson?.optJSONObject(code)
                    optsUsage?.has("setup_future_usage") == true
                }
            }
            // Any usage already set means false, whatever the metadata says.
            if (usageSet) false else metadata.l
        }

        is SetupIntent -> false
    }
}
