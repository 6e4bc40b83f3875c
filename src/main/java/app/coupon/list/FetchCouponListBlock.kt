/*
 * Loads one page of coupons for a paging fetcher, using the offset and limit it supplies and the
 * selected filter's fields. The request runs inside tryThrowError with a dispatcher handler, and
 * any return code other than the success code is thrown as a CouponV2Exception. The reply's total
 * count is written back into the paging info before the page is returned.
 */
package app.coupon.list

import app.errorcode.tryThrowError
import app.image.PagingFetcher.PagingInfo
import app.image.PagingFetcher.PagingScope
import com.torlanix.data.model.cytero.v2.Coupon
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception
import coupon.filter2.SelectedCouponFilter

class FetchCouponListBlock(
    val repo: CouponListRepo,
    val query: SelectedCouponFilter,
) {

    suspend fun invoke(scope: PagingScope, data: PagingInfo): List<Coupon> {
        val result = tryThrowError(repo.dispatchers.handler004) {
            // Arguments go by position: shop, support version, offset, limit, type, custom type,
            // channel, catalog and sort.
            val response = repo.crmApi.getCouponList(
                repo.appConfig.getShopId(),
                CouponService.SUPPORT_VERSION,
                data.currentOffset,
                data.limit,
                query.couponType,
                query.customTypeId,
                query.channel,
                query.customCatalogId,
                query.sort
            )

            if (response.returnCode == "API0001") {
                response.data
            } else {
                throw CouponV2Exception(response.returnCode)
            }
        }

        // If result is null, the total becomes 0 and the page returned below is empty.
        data.totalCount = result?.totalCount ?: 0

        return result?.list ?: emptyList()
    }
}
