/*
 * Immutable row data for a promotion whose gift condition is met, read by
 * MatchedDrariVoViewHolder. The display texts sit beside the total and selected gift counts and
 * the stock flag, which choose the rule and button text. As a data class, its equality compares
 * all nine fields.
 */
package app.dialog3

import shoppingcart.salepage.SalePageSpec
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.data.model.shoppingcart.v4.DrariVoRule

/**
 * 滿足滿額贈條件的贈品標題資訊
 */
data class MatchedDrariVoWrapper(
        val promotionId: Int,
        val promotionType: PromotionEngineTypeEnum,
        val promotionRules: List<DrariVoRule>,
        val promotionImage: String,
        val promotionTitle: String,
        val promotionDesc: String,
        val totalGiftCount: Int,
        val selectedGiftCount: Int,
        val isGiftNoStock: Boolean
) : SalePageSpec {

    override
    /**
     * View type 35 selects MatchedDrariVoViewHolder and must differ from 34 and 36.
     */
    val viewType: Int get() = 35

    /**
     * This row type adds no spacing.
     */
    override
    fun getSpacing(): Int = 0
}
