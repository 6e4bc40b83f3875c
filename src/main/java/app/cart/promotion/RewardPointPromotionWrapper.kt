/*
 * Holds one reward-point promotion row's data as a SalePageSpec with view type 31 and zero
 * spacing; PromotionItemHolder reads these fields when binding.
 */
package app.cart.promotion

import app.util.DimensionUtils
import app.startup3.AppContextHolder
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef
import shoppingcart.salepage.SalePageSpec

/**
 * As a data class, equality and hashCode use only the eight constructor fields, not the spacing or
 * view type.
 */
data class RewardPointPromotionWrapper(
    val promotionId: Int,
    val promotionType: PromotionTypeDef,
    val tagText: String,
    val description: String,
    val subDescription: String,
    val hint: String,
    val isPromotionMatchCondition: Boolean,
    val isLast: Boolean
) : SalePageSpec {
    /**
     * Converts 0dp, so the spacing is always 0 pixels; the view type is 31.
     */
    private val spacingPx: Int =
        DimensionUtils.dpToPx(AppContextHolder.context, 0f)
    override fun getSpacing(): Int = spacingPx
    override val viewType: Int = 31
}
