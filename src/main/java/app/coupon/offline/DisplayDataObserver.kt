package app.coupon.offline

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

class DisplayDataObserver(private val act: CouponOfflineUseActivity) : (CouponOfflineUseDisplayData?) -> Unit {

    override fun invoke(data: CouponOfflineUseDisplayData?) {
        // Null emissions are ignored, so the progress bar stays visible until real data arrives.
        if (null != data) {
            act.hideProgressBar()
            act.binding.value.apply {
                // The live clock comes from the activity arguments, not from the emitted data: a
                // coupon being used shows it, a history coupon (preview) does not.
                bindCoupon(data, !act.args.couponInfo.isHistoryCoupon)
            }
        }
    }
}
