/*
 * Lists the outcomes a coupon check reports to its listener; the data classes carry the coupon
 * record that triggered them, and NoCoupon means none was chosen.
 */
package app.shophome

import com.torlanix.data.model.cytero.CyteRoDetail
import coupon4.CouponCheckData

internal sealed interface CouponEvent {
    object NoCoupon : CouponEvent
    data class CyteRoDrawOut(val detail: CyteRoDetail?) : CouponEvent
    data class FirstDownloadV1CyteRo(val detail: CyteRoDetail?, val couponNumber: Int) :
        CouponEvent

    data class FirstDownloadV1Coupon(val couponDetail: CouponCheckData?) : CouponEvent
    object FirstDownloadV2Coupon : CouponEvent
}
