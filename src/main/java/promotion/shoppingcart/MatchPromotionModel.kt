/*
 * SalePageSpec row with view type 10 and zero spacing, bound by MatchPromotionViewHolder.
 */
package promotion.shoppingcart

import shoppingcart.salepage.SalePageSpec

class MatchPromotionModel : SalePageSpec {

    override val viewType: Int
        get() = 10

    override fun getSpacing(): Int {
        return 0
    }
}
