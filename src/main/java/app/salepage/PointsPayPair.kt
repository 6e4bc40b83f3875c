/*
 * Holds one points-plus-price pairing from the sale page query.
 */
package app.salepage

import com.torlanix.graphql.api.salePage.Android_salePageQuery
import java.math.BigDecimal

data class PointsPayPair(
    val pointsPayId: Int?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Int?,
) {
    constructor(bffPointsPayPairList: Android_salePageQuery.PointsPayPairsList) : this(
        pointsPayId = bffPointsPayPairList.pointsPayId,
        pairsPrice = bffPointsPayPairList.pairsPrice?.let {
            // Built from the string form so the printed digits stay exact, so 0.1 stays 0.1; a
            // null price stays null.
            BigDecimal(it.toString())
        },
        pairsPoints = bffPointsPayPairList.pairsPoints,
    )
}
