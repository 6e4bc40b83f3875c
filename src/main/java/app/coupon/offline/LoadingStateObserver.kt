/*
 * Maps load state to the progress bar: only Loading shows it, and any other state, including null,
 * hides it.
 */
package app.coupon.offline

import android.view.View
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity

class LoadingStateObserver(private val act: CouponOfflineUseActivity): (LoadState?) -> Unit {
    override fun invoke(state: LoadState?) {
        when(state) {
            LoadState.Loading -> act.showProgressBar()
            else -> act.hideProgressBar()
        }
    }

}
