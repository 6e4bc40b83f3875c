/*
 * Maps a list index to mapper's result for that item, and out-of-range indexes throw.
 */
package app.wallet.ui

class ListItemMapper(
    private val mapper: (ToolDataItem) -> Any?,
    private val items: List<ToolDataItem>
): (kotlin.Int) -> Any? {
    override fun invoke(p1: kotlin.Int): Any? =
        mapper(items[p1])
}
