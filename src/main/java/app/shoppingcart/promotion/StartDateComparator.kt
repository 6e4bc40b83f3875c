/*
 * Sorts promotions by start time, passing the second promotion's time first so the order is the
 * reverse of a plain comparison. A missing start time counts as 0.
 */
package app.shoppingcart.promotion

import com.torlanix.data.model.shoppingcart.v4.PromotionList
import app.order.ListingComparatorUtil
import java.util.Comparator

class StartDateComparator<T> : Comparator<PromotionList> {
    override fun compare(promotion1: PromotionList, promotion2: PromotionList): Int {
        return ListingComparatorUtil.compare(promotion2.startDateTime?.timeLong ?: 0L, promotion1.startDateTime?.timeLong ?: 0L)
    }
}
