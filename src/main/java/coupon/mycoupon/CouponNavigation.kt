/*
 * Defines the closed set of coupon navigation events; because the interface is sealed, a when over
 * it covers every case without an else.
 */
package coupon.mycoupon

import app.coupon3.OfflineCouponStoreInfo
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.CouponVerificationType

sealed interface CouponNavigation {
    /**
     * Not a data class, so two instances compare by identity.
     */
    class ShowErrors(val errors: List<Throwable>) : CouponNavigation

    object NavigateUp : CouponNavigation

    data class NavigateToDetail(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val actionType: CouponActType,
    ) : CouponNavigation

    /**
     * Only this offline case defaults couponCustomTypeId to null and carries store info and the
     * exchange-location flag.
     */
    data class OfflineUseByApp(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long? = null,
        val isExchangeLocation: Boolean,
        val storeInfo: OfflineCouponStoreInfo,
    ) : CouponNavigation

    /**
     * Here couponCustomTypeId has no default and must be passed, even as null.
     */
    data class NavigateToCouponOfflineUse(
        val couponId: Long,
        val couponSlaveId: Long,
        val couponType: CouponType,
        val couponCustomTypeId: Long?,
        val couponVerificationType: CouponVerificationType,
    ) : CouponNavigation

    data class NavigateToCyteRoCustomDetail(
        val couponId: Long,
        val couponSlaveId: Long,
    ) : CouponNavigation
}
