// Stand-in for com.stripe.android.cards.CardNumber (Stripe Android, not served): a card number as
// typed, with spaces and dashes removed, and its BIN.
package com.stripe.android.cards

sealed class CardNumber {
    data class Unvalidated(private val denormalized: String) : CardNumber() {
        val normalized: String = denormalized.filterNot { it == ' ' || it == '-' }
        val length: Int get() = normalized.length
        val isMaxLength: Boolean get() = length == MAX_PAN_LENGTH
        val bin: Bin? = Bin.create(normalized)
    }

    companion object {
        const val MAX_PAN_LENGTH = 19
    }
}
