/*
 * Handles taps on the coupon page's bottom button: with the COLLECT action and no login session it
 * shows the fragment's login dialog, otherwise it asks the presenter to collect the coupon.
 */
package app.coupon.product

import android.view.View
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import vallelor.CyteRoModel
import app.location.AccountGate as SessionUtils

class BottomButtonClickListener(
    private val bottomBtnAction: CollectStatus,
    private val fragment: CouponProductFragment,
    private val coupon: CyteRoModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Collecting requires a login session, so ask the user to log in first
        if (!SessionUtils.hasLoginSession() && bottomBtnAction == CollectStatus.COLLECT) {
            // loginDialog is nullable, so with no dialog the tap does nothing.
            fragment.loginDialog?.show()
        } else {
            // Also reached for any action other than COLLECT, whether or not a session exists.
            fragment.presenter.collectCoupon(coupon)
        }
    }
}
