/*
 * Holds one pending payment's raw and display fields.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.formatAmount

data class PendingPaymentData(
    val expiryDisplayDate: String,
    val expiryMillis: Long,
    val currency: Currency,
    val amount: Int,
    val tradeId: String,
    val status: String,
    val redirectUrl: String?,
) {
    /**
     * Formatted at construction; as a body property it is left out of equals, hashCode and
     * toString.
     */
    val amountText = amount.formatAmount(currency)
}
