/*
 * Dialog button listener whose action is fixed by the type given at construction: it either opens
 * the login route with the bottom-entry animation or closes the current screen, whichever button
 * was pressed.
 */
package app.viewmodel

import android.content.DialogInterface
import app.route.login.AppRoutes
import com.torlanix.activity.NyBaseActionBarActivity
import com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2
import com.torlanix.scan.ScanResultActivity

class CouponDialogClickListener(
    private val activity: NyBaseActionBarActivity,
    private val actionType: Int,
) : DialogInterface.OnClickListener {
    // 0 opens the login route from the coupon page, any other type closes the scan result page
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionType) {
            0 -> {
                // Type 0 needs the activity to be a CouponMainActivityV2, and other types need a
                // ScanResultActivity; a mismatched activity makes the cast throw.
                val couponActivity = activity as CouponMainActivityV2
                val route = AppRoutes.loginMainRoute()
                route.applyExtras(EnterBottomInfoBlock)
                route.navigateWithCallback(couponActivity, null)
            }

            else -> {
                (activity as ScanResultActivity).finish()
            }
        }
    }
}
