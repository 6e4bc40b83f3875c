package app.recommend.ui

import app.productcard3.ProductCardEntity

/**
 * Reads the item at the given index and returns null.
 */
internal class ItemIndexAccessor(
    private val items: List<ProductCardEntity>,
) : Function1<Int, Any?> {
    /**
     * The read still throws for an out-of-range index even though the result is always null.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
