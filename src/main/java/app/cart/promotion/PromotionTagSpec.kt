package app.cart.promotion

import app.util.DimensionUtils
import app.startup3.AppContextHolder
import shoppingcart.salepage.SalePageSpec

/**
 * Text size is 14dp converted to pixels once, when the spec is constructed; height is a raw 30.
 */
class PromotionTagSpec : SalePageSpec {
    override val textSize: Int =
        DimensionUtils.dpToPx(AppContextHolder.context, 14f)
    override val height: Int = 30
}
