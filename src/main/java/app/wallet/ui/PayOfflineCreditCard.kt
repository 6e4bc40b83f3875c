/*
 * Holds one card's details for offline payment; as a data class, its equality and copy come from
 * its seven fields.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardNetwork

data class PayOfflineCreditCard(
    val uuid: String,
    val cardType: CardNetwork?,
    val bank: String,
    val isDefault: Boolean,
    val secondHalf: String,
    val hasInstalmentEntry: Boolean,
    val isExpired: Boolean,
) {
    /**
     * Prints under the CreditCardCode label rather than the class name, and lists every field.
     */
    override fun toString(): String =
        "CreditCardCode(uuid=$uuid, cardType=$cardType, bank=$bank, isDefault=$isDefault, " +
            "secondHalf=$secondHalf, hasInstalmentEntry=$hasInstalmentEntry, isExpired=$isExpired)"
}
