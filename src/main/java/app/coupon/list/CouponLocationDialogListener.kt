/*
 * Dialog click listener that, for any button, stores the coupon id (when present) as the pending
 * coupon to collect and then opens the login route.
 */
package app.coupon.list

import android.content.DialogInterface
import app.route.login.AppRoutes

internal class CouponLocationDialogListener(
    private val couponId: Long?,
    private val owner: CouponMainHandler,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        couponId?.let { owner.viewModel.repo.couponTaskPrefs.pendingCollectCouponId = it }
        AppRoutes.loginMainRoute().navigate(owner.context, null)
    }
}
