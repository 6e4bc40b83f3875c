/*
 * Orders matched promotion wrappers by promotion engine rank: DiscountReachPieceWithFreeGift ranks
 * 0, DiscountReachPriceWithFreeGift ranks 1, and every other type ranks 2.
 */
package app.shoppingcart.promotion

import app.order.ListingComparatorUtil
import app.dialog3.MatchedDrariVoWrapper
import java.util.Comparator

class PromotionRankComparator<T> : Comparator<MatchedDrariVoWrapper> {
    override fun compare(o1: MatchedDrariVoWrapper, o2: MatchedDrariVoWrapper): Int {
        return ListingComparatorUtil.compare(
            ShoppingCartPromoMapper.promotionEngineRank(o1.promotionType),
            ShoppingCartPromoMapper.promotionEngineRank(o2.promotionType),
        )
    }
}
