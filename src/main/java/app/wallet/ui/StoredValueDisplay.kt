/*
 * Pairs display text with the integer amount that a selection passes on.
 */
package app.wallet.ui

data class StoredValueDisplay(
    val displayString: String,
    val amount: Int,
)
