/*
 * View click listener that routes on actionId. Action 0 forwards to a
 * BackInStockAlertDialogFragment listener's onConfirm. Any other value asks a CouponDetailView to
 * confirm exchanging points in a yes/no dialog. The private extensions run with the cast target as
 * receiver.
 */
package app.backinstock.helper

import android.view.View
import app.coupon4.CouponStrings
import app.coupon5.CouponConfirmListener
import app.coupon5.CouponDetailView
import app.coupon5.DismissDialogListener
import app.dialogs.AlertDialogHelper
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment

// actionId selects which target type and action this listener handles
class ViewClickHandler(val target: Any, val actionId: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(actionId) {
            0 -> {(target as BackInStockAlertDialogFragment).onConfirmClicked(v)
                return
            }
            else -> {(target as CouponDetailView).onClick(v)
                return
            }
        }
    }
    private fun BackInStockAlertDialogFragment.onConfirmClicked(v: View?) {
        // A null listener makes the confirm click a no-op.
        this@onConfirmClicked.listener?.onConfirm()
    }
    private fun CouponDetailView.onClick(v: View?) {
        // Yes is handled by a CouponConfirmListener bound to this view, and no by a
        // DismissDialogListener.
        AlertDialogHelper.showDialog(context, null,
                context.getString(CouponStrings.coupon_exchange_points_wording),
                context.getString(CouponStrings.dialog_btn_yes),
                CouponConfirmListener(this@onClick),
                context.getString(CouponStrings.dialog_btn_no),
                DismissDialogListener(),
                false)

    }
}
