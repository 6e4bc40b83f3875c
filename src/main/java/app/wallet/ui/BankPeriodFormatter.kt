/*
 * Formats a bank as a list line that starts with a full-width dot and the bank name. When it has
 * instalment periods, a full-width colon follows with each period formatted by
 * ExpiryPeriodFormatter, separated by " / ".
 */
package app.wallet.ui

import com.garravio.sdk.wallet.InstalmentSupportedBankWithPeriod
import com.garravio.sdk.wallet.OpenInstalmentFragment

internal class BankPeriodFormatter(
    private val bankLookup: OpenInstalmentFragment
) : (InstalmentSupportedBankWithPeriod) -> String {
    override fun invoke(item: InstalmentSupportedBankWithPeriod): String {
        var value = "．${item.bankName}"
        if (item.instalments.isNotEmpty()) {
            value += "：${item.instalments.joinToString(separator = " / ", transform = ExpiryPeriodFormatter(bankLookup))}"
        }
        return value
    }
}
