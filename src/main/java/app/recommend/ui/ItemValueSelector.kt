package app.recommend.ui

import app.productcard3.ProductCardEntity

/**
 * Returns the `"salePageId"` of the given item.
 */
internal class ItemValueSelector : Function2<Int, ProductCardEntity, Any> {
    /**
     * The index is ignored; only the item decides the value.
     */
    override fun invoke(
        index: Int,
        item: ProductCardEntity,
    ): Any {
        return item.salePageId
    }
}
