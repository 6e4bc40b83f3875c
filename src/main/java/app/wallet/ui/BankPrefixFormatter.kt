/*
 * Prefixes a bank name with a full-width full stop for display.
 */
package app.wallet.ui

object BankPrefixFormatter : (String) -> String {
    override fun invoke(bank: String): String = "．${bank}"
}
