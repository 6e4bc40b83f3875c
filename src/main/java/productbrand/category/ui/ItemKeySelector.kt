/*
 * Keys each card by its sale page id and ignores the index, so a card keeps its key when it moves.
 */
package productbrand.category.ui

import app.productcard3.ProductCardEntity

object ItemKeySelector : ((Int, ProductCardEntity) -> Any) {
    override fun invoke(index: Int, item: ProductCardEntity): Any {
        return item.salePageId
    }
}
