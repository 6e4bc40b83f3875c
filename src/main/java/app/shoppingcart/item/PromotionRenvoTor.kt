/*
 * List row of type 2 carrying a promoted sale page, its position, a color string and a discount
 * price; selected starts false.
 */
package app.shoppingcart.item

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice

class PromotionRenvoTor(val mPromoteSalePage: SalePage, val position: Int, val colorString: String, val promotionPrice: DiscountPrice) : TypedItem<SalePage> {
    var selected: Boolean = false

    override val type: Int
        get() = 2
}
