/*
 * Asks the CRM API whether one coupon of the given type is available for the configured shop, and
 * treats a missing data field as unavailable.
 */
package app.coupon.list

import com.torlanix.data.model.cytero.v2.CouponType

class CouponAvailabilityBlock(
    val repo: CouponListRepo,
    val couponId: Long,
    val couponType: CouponType,
) {

    suspend fun invoke(): Boolean {
        return repo.crmApi.getCouponAvailability(
            shopId = repo.appConfig.getShopId(),
            couponId = couponId,
            cyteroType = couponType
        ).data ?: false
    }
}
