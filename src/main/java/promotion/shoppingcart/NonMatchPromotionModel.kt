/*
 * SalePageSpec row with view type 11 and zero spacing, bound by NonMatchPromotionViewHolder.
 */
package promotion.shoppingcart

import shoppingcart.salepage.SalePageSpec

class NonMatchPromotionModel : SalePageSpec {

    override val viewType: Int
        get() = 11

    override fun getSpacing(): Int {
        return 0
    }
}
