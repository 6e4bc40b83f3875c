/*
 * Immutable record of one saved card, with its number split into two halves.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardNetwork

data class CreditCardCode(
    val uuid: String,
    val cardType: CardNetwork?,
    val bank: String,
    val isDefault: Boolean,
    val firstHalf: String,
    val secondHalf: String,
    val isExpired: Boolean,
)
