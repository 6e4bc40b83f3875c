package app.coupon.list

import app.errorcode.tryThrowError
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import coupon.filter2.SelectedCouponFilter

/**
 * Loads one page of the shop's coupon list for the selected filter, reporting the total count back
 * through the paging info.
 */
class FetchCouponListBlock(
    val repo: CouponListRepo,
    val query: SelectedCouponFilter,
) : SuspendDataBlock<PagingScope, PagingInfo, List<Coupon>> {

    override suspend fun invoke(scope: PagingScope, data: PagingInfo): List<Coupon> {
        val result = tryThrowError(repo.helpers.couponListError) {
            val response = repo.webApiClient.getCouponList(
                shopId = repo.configManager.getShopId(),
                memberId = repo.configManager.getMemberId(),
                offset = data.currentOffset,
                limit = data.limit,
                couponType = query.couponType,
                customTypeId = query.customTypeId,
                channelList = query.channel,
                customCatalogId = query.customCatalogId,
                sort = query.sort
            )

            // Only "API0001" counts as success; any other code becomes a CouponV2Exception
            // carrying that code, handled by tryThrowError.
            if (response.returnCode == "API0001") {
                response.data
            } else {
                throw CouponV2Exception(response.returnCode)
            }
        }

        // Written before returning so paging sees the total; a null result sets it to 0 and yields
        // an empty page.
        data.totalCount = result?.totalCount ?: 0

        return result?.list ?: emptyList()
    }
}
