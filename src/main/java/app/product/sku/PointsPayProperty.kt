/*
 * Ties a points-pay id to its display name, points and price.
 */
package app.product.sku

import java.math.BigDecimal

data class PointsPayProperty(
    val name: String,
    val pointsPayId: Int,
    val pairsPoints: Int,
    val pairsPrice: BigDecimal
)
