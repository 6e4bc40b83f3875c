package app.clicks

import app.startup3.AppContextHolder
import app.util.DimensionUtils
import shoppingcart.salepage.SalePageSpec

data class RalbeRenPromotionWrapper(
        val items: ArrayList<CreditCardPromotionItemWrapper>,
        var isExpanded: Boolean = false
) : SalePageSpec {
    /**
     * Reads the app context on construction, so it must be set before any wrapper is created.
     */
    private val spacingPx: Int = DimensionUtils.dpToPx(AppContextHolder.context, 14f)
    /**
     * The cart row type of the designated-payment promotion block (DaldeNexAdapter case 32).
     */
    override val viewType: Int = 32

    override fun getSpacing(): Int = spacingPx
}
