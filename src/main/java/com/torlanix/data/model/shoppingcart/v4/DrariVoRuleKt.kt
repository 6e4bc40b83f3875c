/*
 * Picks which matched rule to show for a free-gift promotion: for piece-based promotions, the one
 * with the highest piece threshold; for price-based ones, the highest price threshold.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum

import java.math.BigDecimal

fun Collection<DrariVoRule>.getStepToShow(type: PromotionEngineTypeEnum?): DrariVoRule? {
    return when (type) {
        PromotionEngineTypeEnum.DiscountReachPieceWithFreeGift -> {
            // Only rules with isMatch exactly true count, and a null reachPiece ranks as 0. No
            // match, or any other type including null, gives null.
            filter { it.isMatch == true }.maxByOrNull { it.reachPiece ?: 0 }
        }

        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> {
            filter { it.isMatch == true }.maxByOrNull { it.reachPrice ?: BigDecimal.ZERO }
        }

        else -> null
    }
}
