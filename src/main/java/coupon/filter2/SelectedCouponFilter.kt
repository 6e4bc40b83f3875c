/*
 * Immutable snapshot of a complete coupon filter: type with its custom id, channel, custom catalog
 * id and sort. The two presets are identical except for their sort.
 */
package coupon.filter2

import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType

data class SelectedCouponFilter(
    val couponType: CouponType,
    val customTypeId: Long,
    val channel: CouponChannel,
    val customCatalogId: Long,
    val sort: CouponSort,
){
    companion object {
        /**
         * Uses All for type and channel, 0 for both ids, and sorts by TakingCloseToFar.
         */
        val DEFAULT =
            SelectedCouponFilter(
                CouponType.All,
                0,
                CouponChannel.All,
                0,
                CouponSort.TakingCloseToFar,
            )
        /**
         * Same as DEFAULT except it sorts by UsingCloseToFar.
         */
        val DEFAULT_USING_SORT =
            SelectedCouponFilter(
                CouponType.All,
                0,
                CouponChannel.All,
                0,
                CouponSort.UsingCloseToFar,
            )
    }
}
