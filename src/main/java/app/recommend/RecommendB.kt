/*
 * RecommendB list item that wraps one product card entity.
 */
package app.recommend

import app.productcard3.ProductCardEntity

data class RecommendB(
    val data: ProductCardEntity
) : RecommendItem
