package app.coupon.list

import app.errorcode.tryThrowError
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import coupon.filter2.SelectedCouponFilter

/**
 * Same paging flow as the shop list, but reads the member's coupons through couponApi instead of
 * webApiClient.
 */
class FetchMemberCouponListBlock(
    val repo: CouponListRepo,
    val query: SelectedCouponFilter,
) : SuspendDataBlock<PagingScope, PagingInfo, List<Coupon>> {

    override suspend fun invoke(scope: PagingScope, data: PagingInfo): List<Coupon> {
        val result = tryThrowError(repo.helpers.memberCouponListError) {
            // Filter's customTypeId is passed as couponTypeId here, and the availability label
            // list is always empty.
            val response = repo.couponApi.getMemberCouponList(
                shopId = repo.configManager.getShopId(),
                memberId = repo.configManager.getMemberId(),
                offset = data.currentOffset,
                limit = data.limit,
                couponType = query.couponType,
                couponTypeId = query.customTypeId,
                channelList = query.channel,
                customCatalogId = query.customCatalogId,
                sort = query.sort,
                isAvailableLabeList = emptyList()
            )

            // Non-"API0001" codes throw CouponV2Exception, routed through memberCouponListError.
            if (response.returnCode == "API0001") {
                response.data
            } else {
                throw CouponV2Exception(response.returnCode)
            }
        }
        // A null result resets the total to 0 and returns an empty page.
        data.totalCount = result?.totalCount ?: 0
        return result?.list ?: emptyList()
    }
}
