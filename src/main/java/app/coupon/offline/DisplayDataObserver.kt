package app.coupon.offline

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData

class DisplayDataObserver(private val act: CouponOfflineUseActivity) : (CouponOfflineUseDisplayData?) -> Unit {

    override fun invoke(data: CouponOfflineUseDisplayData?) {
        // Null emissions are ignored, so the progress bar stays visible until real data arrives.
        if (null != data) {
            act.hideProgressBar()
            act.binding.value.apply {
                // The shop category config comes from the activity arguments, not from the emitted
                // data.
                showDisplayData(data, act.args.data.getShopCategoryConfig())
            }
        }
    }
}
