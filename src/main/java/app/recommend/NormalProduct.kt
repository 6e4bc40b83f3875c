/*
 * List item that wraps a single product card entity.
 */
package app.recommend

import app.productcard3.ProductCardEntity

data class NormalProduct(
    val data: ProductCardEntity
) : RecommendItem
