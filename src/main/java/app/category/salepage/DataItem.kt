/*
 * Category item of type code 4 wrapping one ProductCardEntity.
 */
package app.category.salepage

import app.productcard3.ProductCardEntity

class DataItem(val data: ProductCardEntity) : CategoryItem<ProductCardEntity> {
    override val type: Int = 4
}
