/*
 * Title row for the promotion section with view type 33. Its spacing is 14sp converted to pixels
 * once, when the model is created, using the app-wide context.
 */
package promotion.shoppingcart

import app.util.DimensionUtils as DisplayUtils
import shoppingcart.salepage.SalePageSpec
import app.startup3.AppContextHolder

class PromotionTitleModel : SalePageSpec {
    private val spanSize = DisplayUtils.spToPx(AppContextHolder.context, 14f)
    override val viewType: Int
        get() = 33

    override fun getSpacing(): Int {
        return spanSize
    }
}
