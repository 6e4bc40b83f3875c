package app.wallet.ui

/**
 * With the empty default list, selectedIndex 0 points at no item.
 */
data class StoredValueCardsData(
    val list: List<StoredValueCardItem> = emptyList(),
    val selectedIndex: Int = 0
)
