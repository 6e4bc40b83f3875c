/*
 * Dialog button listener that asks the activity's view model to reload offline-use data, passing
 * true.
 */
package app.coupon.offline

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class RetryClickListener(private val act: CouponOfflineUseActivity) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        act.viewModel.loadOfflineUseData(true)
    }

}
