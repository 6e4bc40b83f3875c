package app.recommend.ui

import app.productcard3.ProductCardEntity

/**
 * Applies [transform] to the item at the given index.
 */
internal class IndexedItemMapper(
    private val transform: ItemValueSelector,
    private val items: List<ProductCardEntity>,
) : Function1<Int, Any> {
    /**
     * Throws for an index outside items, since no bounds check is made.
     */
    override fun invoke(index: Int): Any {
        return transform.invoke(index, items[index])
    }
}
