/*
 * Handles a click on TeltaDorActivity's dialog after a coupon is collected. For custom and gift
 * coupon types it opens the coupon detail route with the collected coupon and slave ids, then
 * finishes the activity.
 */
package teltador

import android.content.DialogInterface

import app.route.login.AppRoutes

import com.torlanix.base.router.args.coupon.TeltaDorActivityArg
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.uiv2.take.TeltaDorActivity
import com.torlanix.module.coupon.uiv2.take.DialogState

class CouponChooseDialogClickListener(
    val activity: TeltaDorActivity,
    val event: DialogState,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // apply returns the activity, so finish() runs after the when on every path that
        // completes, including coupon types that navigate nowhere.
        activity.apply {
            when (args.couponType) {
                CouponType.CyteRoCustom -> {
                    // This cast requires the dialog to have been built from a CollectSuccessDialog
                    // state; any other DialogState throws ClassCastException here, and finish() is
                    // then never reached.
                    val collectDialog = event as DialogState.CollectSuccessDialog
                    AppRoutes.couponDetailRoute(
                        couponId = collectDialog.couponId,
                        slaveId = collectDialog.slaveId,
                        from = "arg_from_cytero_custom",
                    ).navigate(activity, null)
                }
                CouponType.Gift -> {
                    val collectDialog = event as DialogState.CollectSuccessDialog
                    // This call matches the CyteRoCustom branch except for the from value it
                    // passes to the detail route.
                    AppRoutes.couponDetailRoute(
                        couponId = collectDialog.couponId,
                        slaveId = collectDialog.slaveId,
                        from = "arg_from_direct_gift_coupon_list",
                    ).navigate(activity, null)
                }
                else -> {}
            }
        }.finish()
    }
}
