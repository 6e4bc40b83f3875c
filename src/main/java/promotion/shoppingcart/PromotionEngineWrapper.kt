/*
 * Wraps a PromotionList as a sale page row with view type 21 and zero spacing. Unlike the match
 * wrappers, its promotion type is always PromotionEngine rather than a constructor argument.
 */
package promotion.shoppingcart

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef

class PromotionEngineWrapper(
    promotionList: PromotionList
) : PromotionListWrapperBase(promotionList) {

    override val viewType: Int
        get() = 21

    override fun getPromotionType(): PromotionTypeDef = PromotionTypeDef.PromotionEngine

    override fun getSpacing(): Int {
        return 0
    }
}
