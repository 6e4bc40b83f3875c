/*
 * Observer that passes non-null verified-detail data to the activity's binding; null emissions are
 * ignored, leaving the shown info unchanged.
 */
package app.coupon.offline

import barcode.CouponVerifiedDetailDataWrapper
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class VerifiedInfoObserver(private val act: CouponOfflineUseActivity) : (CouponVerifiedDetailDataWrapper?) -> Unit {

    override fun invoke(data: CouponVerifiedDetailDataWrapper?) {
        if (null != data) {
            act.binding.value.setCouponVerifiedInfo(data)
        }
    }
}
