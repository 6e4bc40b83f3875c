/*
 * Wraps one product card as a list entry that always reports type 0.
 */
package app.category.salepage

import app.productcard3.ProductCardEntity

class ProductItem(val data: ProductCardEntity) : CategoryItem<ProductCardEntity> {
    override val type: Int
        get() = 0
}
