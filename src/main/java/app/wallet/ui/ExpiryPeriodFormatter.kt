/*
 * Formats a month count, e.g. 12, into the fragment's credit_card_period string with "12" as
 * argument.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.OpenInstalmentFragment

internal class ExpiryPeriodFormatter(
    private val fragment: OpenInstalmentFragment
): Function1<Int, String> {
    override fun invoke(expiryInMonth: Int): String =
        fragment.getString(R.string.credit_card_period, "$expiryInMonth")
}
