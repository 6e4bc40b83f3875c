// Stand-ins for com.stripe.android.payments.bankaccount.navigation CollectBankAccountContract,
// CollectBankAccountResultInternal and CollectBankAccountForInstantDebitsResult (Stripe Android, not
// served): the request for, and the outcomes of, collecting a bank account.
package com.stripe.android.payments.bankaccount.navigation

import com.stripe.android.model.StripeIntent

class CollectBankAccountContract {
    open class Args(
        val publishableKey: String,
        val stripeAccountId: String?,
        val clientSecret: String?,
        val attachToIntent: Boolean,
    )
}

/** What the bank-account flow returns: the intent and, for instant debits, the new payment method. */
data class CollectBankAccountResponseInternal(
    val intent: StripeIntent?,
    val instantDebitsData: InstantDebitsData?,
) {
    data class InstantDebitsData(
        val paymentMethodId: String,
        val last4: String?,
        val bankName: String?,
    )
}

sealed class CollectBankAccountResultInternal {
    data class Completed(val response: CollectBankAccountResponseInternal) : CollectBankAccountResultInternal()
    data class Failed(val error: Throwable) : CollectBankAccountResultInternal()
    data object Cancelled : CollectBankAccountResultInternal()
}

sealed class CollectBankAccountForInstantDebitsResult {
    data class Completed(
        val intent: StripeIntent,
        val paymentMethodId: String,
        val last4: String?,
        val bankName: String?,
    ) : CollectBankAccountForInstantDebitsResult()

    data class Failed(val error: Throwable) : CollectBankAccountForInstantDebitsResult()
    data object Cancelled : CollectBankAccountForInstantDebitsResult()
}
