/*
 * Card display data whose fields all default, so an empty item can be built.
 */
package app.wallet.ui

data class CreditCardDataItem(
    val bank: String = "", val isDefault: Boolean = false, val tag: String? = null, val cardNumber: String = "", val cardBrand: String = ""
)
