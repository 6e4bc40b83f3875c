package app.cart.promotion

import app.util.DimensionUtils
import app.startup3.AppContextHolder
import shoppingcart.salepage.SalePageSpec

/**
 * Spacing is 14dp converted to pixels once, when the spec is constructed; the view type is 30.
 */
class PromotionTagSpec : SalePageSpec {
    private val spacingPx: Int =
        DimensionUtils.dpToPx(AppContextHolder.context, 14f)
    override fun getSpacing(): Int = spacingPx
    override val viewType: Int = 30
}
