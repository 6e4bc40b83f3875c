package app.coupon.list

import com.torlanix.data.model.cytero.v2.CouponType

class CouponAvailabilityBlock(
    val repo: CouponListRepo,
    val couponId: Long,
    val couponType: CouponType,
) : SuspendDataBlock<None, None, Boolean> {

    override suspend fun invoke(scope: None, data: None): Boolean {
        // Null data is treated as unavailable, so only an explicit true returns true.
        return repo.webApiClient.getCouponAvailability(
            shopId = repo.configManager.getShopId(),
            couponId = couponId,
            couponType = couponType
        ).data ?: false
    }
}
