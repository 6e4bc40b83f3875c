// Stand-in for com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContractV2 (Stripe
// Android, not served). There is no Google Pay activity to start here: a cancelled result reads as
// Canceled, any other as Failed (never Completed, so nothing is paid).
package com.stripe.android.googlepaylauncher

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * The SDK's contract starts its own Google Pay activity with the whole Args. Here, an action
 * intent limited to the app's package carries only four Args fields and leaves config out.
 */
class GooglePayPaymentMethodLauncherContractV2 :
    ActivityResultContract<GooglePayPaymentMethodLauncherContractV2.Args, GooglePayPaymentMethodLauncher.Result>() {

    override fun createIntent(context: Context, input: Args): Intent =
        Intent(ACTION).setPackage(context.packageName)
            .putExtra(EXTRA_CURRENCY_CODE, input.currencyCode)
            .putExtra(EXTRA_AMOUNT, input.amount)
            .putExtra(EXTRA_LABEL, input.label)
            .putExtra(EXTRA_TRANSACTION_ID, input.transactionId)

    override fun parseResult(resultCode: Int, intent: Intent?): GooglePayPaymentMethodLauncher.Result =
        if (resultCode == Activity.RESULT_CANCELED) {
            GooglePayPaymentMethodLauncher.Result.Canceled
        } else {
            GooglePayPaymentMethodLauncher.Result.Failed(
                IllegalStateException("Google Pay is not available."),
                GooglePayPaymentMethodLauncher.INTERNAL_ERROR,
            )
        }

    data class Args(
        val config: GooglePayPaymentMethodLauncher.Config,
        val currencyCode: String,
        val amount: Long,
        val label: String? = null,
        val transactionId: String? = null,
    )

    private companion object {
        const val ACTION = "com.stripe.android.googlepaylauncher.GOOGLE_PAY_PAYMENT_METHOD"
        const val EXTRA_CURRENCY_CODE = "extra_currency_code"
        const val EXTRA_AMOUNT = "extra_amount"
        const val EXTRA_LABEL = "extra_label"
        const val EXTRA_TRANSACTION_ID = "extra_transaction_id"
    }
}
