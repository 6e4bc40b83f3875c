package app.wallet.ui

/**
 * Always returns null; a bad index still throws.
 */
class StoredValueListItemAccessor(val list: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Only reads the item (failing on a bad index); no value is produced
        list[index]
        return null
    }
}
