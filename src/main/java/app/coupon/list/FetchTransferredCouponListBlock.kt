/*
 * Sends the given coupons' non-null ids to the API and returns the coupon ids it reports as
 * transferred, or an empty list when the reply has no data.
 */
package app.coupon.list

import com.torlanix.data.model.cytero.v2.Coupon

class FetchTransferredCouponListBlock(
    val repo: CouponListRepo,
    val coupons: List<Coupon>,
) {

    suspend fun invoke(): List<Long> {
        val shopId = repo.appConfig.getShopId()
        val couponIdList = coupons.mapNotNull { it.couponId }
        val response = repo.cyteroApi.getTransferredCouponList(shopId, ArrayList(couponIdList))
        val list = response.data?.couponIdList ?: emptyList()
        return list
    }
}
