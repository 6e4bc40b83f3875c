// Stand-in for com.stripe.android.cards.Bin (Stripe Android, not served): the first six digits of a
// card number.
package com.stripe.android.cards

data class Bin(val value: String) {
    override fun toString(): String = value

    companion object {
        const val BIN_LENGTH = 6

        @JvmStatic
        fun create(cardNumber: String): Bin? =
            cardNumber.take(BIN_LENGTH).takeIf { it.length == BIN_LENGTH && it.all(Char::isDigit) }?.let(::Bin)
    }
}
