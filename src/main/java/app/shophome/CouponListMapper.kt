/*
 * Maps a coupon list query response to coupon check data, one item per feed entry, in feed order.
 */
package app.shophome

import com.torlanix.graphql.api.CouponListQuery
import coupon4.CouponCheckData
import com.apollographql.apollo.api.Response as ApiResponse

object CouponListMapper : Function1<ApiResponse<*>, List<CouponCheckData>> {
    override fun invoke(dataResponse: ApiResponse<*>): List<CouponCheckData> {
        // Null data or a null feed gives an empty list, and data of another query type throws
        // ClassCastException.
        val feeds = (dataResponse.data as CouponListQuery.Data?)?.couponList?.feed ?: arrayListOf()
        val result: ArrayList<CouponCheckData> = arrayListOf()

        // A null entry still yields an item with id 0, dates 0 and an empty kind, and a
        // non-numeric id throws NumberFormatException.
        feeds.forEach {
            result.add(
                CouponCheckData(
                    id = it?.coupon?.id?.let(Integer::parseInt) ?: 0,
                    startDate = it?.coupon?.useStartDate?.timestamp ?: 0L,
                    endDate = it?.coupon?.useEndDate?.timestamp ?: 0L,
                    kind = it?.coupon?.kind ?: "",
                )
            )
        }
        return result
    }
}
