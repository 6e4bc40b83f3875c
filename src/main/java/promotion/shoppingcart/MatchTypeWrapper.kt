/*
 * Wraps a PromotionList as a sale page row with view type 12 and zero spacing. It returns
 * whichever PromotionTypeDef the caller passed in, while list behaviour comes through the base
 * class delegation.
 */
package promotion.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class MatchTypeWrapper(promotionList: PromotionList, private val promotionType: PromotionTypeDef) :
    PromotionListWrapperBase(promotionList) {

    override val viewType: Int
        get() = 12

    override fun getPromotionType(): PromotionTypeDef {
        return promotionType
    }

    override fun getSpacing(): Int {
        return 0
    }
}
