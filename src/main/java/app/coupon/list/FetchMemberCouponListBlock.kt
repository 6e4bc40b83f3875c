package app.coupon.list

import app.errorcode.tryThrowError
import app.image.PagingFetcher.PagingInfo
import app.image.PagingFetcher.PagingScope
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import coupon.filter2.SelectedCouponFilter

/**
 * Same paging flow as the shop list, but reads the member's coupons through couponApi instead of
 * webApiClient.
 */
class FetchMemberCouponListBlock(
    val repo: CouponListRepo,
    val query: SelectedCouponFilter,
) {

    suspend fun invoke(scope: PagingScope, data: PagingInfo): List<MemberCoupon> {
        val result = tryThrowError(repo.dispatchers.handler006) {
            // Filter's customTypeId is passed as couponTypeId here, and the availability label
            // list is always empty.
            // Arguments go by position: shop, support version, offset, limit, type, custom type,
            // channel, catalog, sort and the (empty) coupon id filter.
            val response = repo.cyteroApi.getMemberCouponList(
                repo.appConfig.getShopId(),
                CouponService.SUPPORT_VERSION,
                data.currentOffset,
                data.limit,
                query.couponType,
                query.customTypeId,
                query.channel,
                query.customCatalogId,
                query.sort,
                emptyList()
            )

            // Non-"API0001" codes throw CouponV2Exception, routed through memberCouponListError.
            if (response.returnCode == "API0001") {
                response.data
            } else {
                throw CouponV2Exception(response.returnCode.orEmpty())
            }
        }
        // A null result resets the total to 0 and returns an empty page.
        data.totalCount = result?.totalCount ?: 0
        return result?.list ?: emptyList()
    }
}
