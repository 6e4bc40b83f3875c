/*
 * Card switch row data that counts as valid exactly when it is enabled.
 */
package app.wallet.ui

data class CreditCardSwitchData(
    val iconSource: Int, val title: String, val info: String, val isEnabled: Boolean
) : Validatable<Int> {

    override fun isValid(): Boolean = isEnabled
}
