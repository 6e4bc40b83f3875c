/*
 * Orders non-matched promotion wrappers by the rank ShoppingCartPromoMapper.promotionEngineRank
 * gives their promotion type, so the two free-gift engine types sort apart from all other types.
 */
package app.shoppingcart.promotion

import app.order.ListingComparatorUtil
import app.dialog3.NonMatchedDrariVoWrapper
import java.util.Comparator

class ItemTypeComparator<T> : Comparator<NonMatchedDrariVoWrapper> {
    override fun compare(o1: NonMatchedDrariVoWrapper, o2: NonMatchedDrariVoWrapper): Int {
        return ListingComparatorUtil.compare(
            ShoppingCartPromoMapper.promotionEngineRank(o1.promotionType),
            ShoppingCartPromoMapper.promotionEngineRank(o2.promotionType),
        )
    }
}
