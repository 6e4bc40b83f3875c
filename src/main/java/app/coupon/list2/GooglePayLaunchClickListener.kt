/*
 * Dialog button handler that either refreshes a coupon list's presenter or opens the Google Pay
 * app from a payment-ready fragment, with the branch picked by the kind given at construction. The
 * target is cast straight to the type its branch expects, so a target that does not match the kind
 * throws ClassCastException.
 */
package app.coupon.list2

import android.content.DialogInterface
import com.torlanix.base.config.ConfigManager
import com.torlanix.module.coupon.ui.list.CouponListView
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import app.config2.ThirdPartyApp

// kind 0 serves the coupon list dialog, any other kind opens the Google Pay app
class GooglePayLaunchClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val couponListView = target as CouponListView
                couponListView.presenter.refresh()
            }
            else -> {
                val taiwanPayReadyFragment = target as TaiwanPayReadyFragment
                val launchInfo = ConfigManager.findThirdPartyAppInfo(ThirdPartyApp.GooglePay)
                val packageName = launchInfo?.packageName
                val launchIntent = try {
                    // If no Google Pay entry is configured, packageName!! throws and the catch
                    // turns that into null. A missing context or a package with no launch intent
                    // also yields null.
                    taiwanPayReadyFragment.context?.packageManager?.getLaunchIntentForPackage(packageName!!)
                } catch (e: Exception) {
                    null
                }
                // With no launch intent the click does nothing.
                if (launchIntent == null) {
                    // nothing to do!
                } else {
                    taiwanPayReadyFragment.startActivity(launchIntent)
                }
            }
        }
    }
}
