/*
 * Stored-value cards plus the selected position, defaulting to an empty list and index 0.
 */
package app.wallet.ui

data class StoredValueCardsData(
    val cards: List<StoredValueCard> = emptyList(),
    val selectedIndex: Int = 0
)
