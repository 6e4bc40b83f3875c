package app.wallet.ui

/**
 * Maps a position to a list item; an index outside items throws.
 */
class ListItemMapper(
    private val mapper: (PayTypeItem) -> ListItem,
    private val items: List<PayTypeItem>
): (kotlin.Int) -> ListItem {
    override fun invoke(p1: kotlin.Int): ListItem =
        mapper(items[p1])
}
