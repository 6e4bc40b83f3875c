package app.wallet.ui

/**
 * Always returns null; the index is only checked against the list.
 */
class CardListItemAccessor(val list: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Only reads the item (failing on a bad index); no value is produced
        list[index]
        return null
    }
}
