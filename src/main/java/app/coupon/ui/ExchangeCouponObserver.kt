/*
 * Handles the result of a point-coupon exchange for the store-selection fragment. On return code
 * API0001 it updates the fragment's coupon and shows the result dialog with the gift callbacks.
 * Otherwise it shows the returned message in an alert. Every path, including onError, ends with
 * runOnUiThreadDismiss.
 */
package app.coupon.ui

import api2.ApiReturnCode
import com.torlanix.data.model.cytero.ExchangePointCouponReturnCode
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import coupon.dialog.CouponDialogHelper
import app.dialogs.AlertDialogHelper
import app.rx.ErrorHandler
import app.rx.ResultObserver

class ExchangeCouponObserver(val fragment: CouponSelectStoreWebViewFragment) : ResultObserver<Any?>() {

    override fun onError(e: Throwable) {
        ErrorHandler.handleError(e)
        fragment.runOnUiThreadDismiss()
    }

    override fun onNext(result: Any?) {
        // A null result fails the code check and reaches the alert with a null message.
        val r = result as ExchangePointCouponReturnCode?
        if (r?.returnCode == ApiReturnCode.API0001.toString()) {
            // Success: show result dialog
            fragment.coupon.apply {
                // The fragment's coupon is changed in place, so the dialog built below sees the
                // offline flags and the new pointCost.
                pointCost = r.cyteRoSlaveId
                isOffline = true
                isOnline = false
            }
            val callback = fragment.coupon
            val dialogCallback = CouponDialogCallback(callback, fragment, r.message)
            CouponDialogHelper(fragment.requireContext(), callback, EmptyDialogCallback(), dialogCallback).showResultDialog()
        } else {
            // Fail: show error alert
            AlertDialogHelper.showMessageDialog(fragment.requireContext(), r?.message, null)
        }
        fragment.runOnUiThreadDismiss()
    }
}
