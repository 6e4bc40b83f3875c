/*
 * Holds the state of the stored-value deposit screen: the cards, currency, entered amount, limits,
 * preset options and UI callbacks. From these it derives whether the amount breaks the limits and
 * whether it may be confirmed.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class StoredValueOnlineState(
    val cards: List<CreditCardCode>? = null,
    val currentCardIndex: Int? = null,
    val currency: Currency? = null,
    val depositAmount: Int? = null,
    val upperLimit: StoredValueDisplay? = null,
    val lowerLimit: StoredValueDisplay? = null,
    val totalLimit: StoredValueDisplay? = null,
    val isOverTotalLimit: Boolean = false,
    val options: List<StoredValueDisplay> = emptyList(),
    val appendDigit: (Int) -> Unit = { _ -> },
    val backDigit: () -> Unit = {},
    val onOptionClick: (Int) -> Unit = {},
    val onAddCardClick: () -> Unit = {},
    val onStoredCardSwitchClick: () -> Unit = {},
    val onCreditCardSwitchClick: () -> Unit = {},
    val onConfirmClick: () -> Unit = {}
) {
    // This is false while no amount is entered. Without both limits, only the total-limit flag
    // counts. With limits of 100 to 400, an amount of 500 is out of limits.
    val isOutOfLimits: Boolean
        get() = depositAmount?.let {
            if (lowerLimit == null || upperLimit == null) {
                isOverTotalLimit
            } else {
                (depositAmount > upperLimit.amount || lowerLimit.amount > depositAmount || isOverTotalLimit)
            }
        } ?: false

    // This is not just the negation of isOutOfLimits: it also needs at least one card, and it is
    // false while no amount is entered.
    val isValid: Boolean
        get() = depositAmount?.let {
            (if (lowerLimit == null || upperLimit == null) {
                !isOverTotalLimit
            } else {
                (depositAmount <= upperLimit.amount && lowerLimit.amount <= depositAmount && !isOverTotalLimit)
            }) && !cards.isNullOrEmpty()
        } ?: false

    // This is false unless both the upper and the total limit are present.
    val isUpperLimitLessThanTotal: Boolean
        get() {
            if (upperLimit == null || totalLimit == null) {
                return false
            }
            return upperLimit.amount < totalLimit.amount
        }
}
