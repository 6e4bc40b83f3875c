/*
 * Immutable row data for one card in the management list.
 */
package app.wallet.ui

data class CreditCardManageItemData(
    val uuid: String,
    val bank: String,
    val tag: String?,
    val isDefault: Boolean,
    val isExpired: Boolean,
    val cardNumber: List<String>,
    val cardBrand: String,
    val hasInstalmentEntry: Boolean,
) {
    /**
     * Returns a changed copy, and the receiver keeps its old flag.
     */
    fun withIsDefault(isDefault: Boolean): CreditCardManageItemData =
        copy(isDefault = isDefault)
}
