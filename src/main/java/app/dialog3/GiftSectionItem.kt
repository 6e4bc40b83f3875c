/*
 * Spec for the gift section header row. It uses view type 34 and asks for 14dp of spacing,
 * converted to pixels with the app-wide context.
 */
package app.dialog3

import app.startup3.AppContextHolder
import shoppingcart.salepage.SalePageSpec
import app.util.DimensionUtils

class GiftSectionItem : SalePageSpec{

    override val viewType: Int
        get() {
            return 34
        }

    override fun getSpacing(): Int {
        return DimensionUtils.dpToPx(AppContextHolder.context, 14f)
    }
}
