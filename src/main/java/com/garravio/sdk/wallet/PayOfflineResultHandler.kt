/*
 * Shows the outcome of an offline payment. A null result is ignored. A success opens a dialog
 * filled from the result, and closing that dialog clears the selections. A 3-D verification opens
 * the web payment page with the result's URL and the pay title, then clears the selections. Any
 * other result shows a failure dialog whose positive button runs AddCardNavigation.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.AddCardNavigation
import app.wallet.ui.NavMode
import app.wallet.ui.StringResources
import app.wallet.ui.showDialogSafely
import app.wallet.ui.showFragmentWithDefaults

class PayOfflineResultHandler(private val fragment: PayOfflineFragment) : Function1<PaymentResult?, Unit> {
    override fun invoke(result: PaymentResult?) {
        result ?: return
        if (result is PaymentResult.PaymentSuccess) {
            val successDialog = PaymentSuccessDialog()
            successDialog.payType = result.payType
            successDialog.paymentSource = result.payTypeData
            // With no pending amount, the dialog shows "-" instead of an empty field.
            successDialog.amountText = result.pendingAmount ?: "-"
            successDialog.totalAmountText = result.amount
            successDialog.timeText = result.finishTime
            // Makes sure the payment view model is created.
            PayOfflineFragment.paymentViewModelOf(fragment)
            // Closing the dialog clears the result and selections, so it is not shown again.
            successDialog.lambda = { PayOfflineFragment.paymentViewModelOf(fragment).clearSelections() }
            successDialog.showDialogSafely(fragment.requireActivity().supportFragmentManager, "pay.offline.success")
        } else if (result is PaymentResult.PaymentWeb3DVerify) {
            val url = result.paymentUrl
            val params = Bundle()
            // The web payment page reads the URL under "param3" and the title under "param2".
            params.putString("param3", url)
            params.putString("param2", fragment.getString(StringResources.pay_title))

            fragment.requireActivity().let { activity ->
                val f = WebPaymentFragment()
                activity.showFragmentWithDefaults(f, params, NavMode.AddStack)
            }

            // The selections are cleared right after the page is pushed, so the same result is not
            // handled again when it is observed again.
            PayOfflineFragment.paymentViewModelOf(fragment).clearSelections()
        } else {

            val failDialog = PayFailDialogFragment()
            val listener = AddCardNavigation(fragment)
            failDialog.onPositiveClick = listener

            // Both dialogs go through showDialogSafely on the activity's fragment manager, each
            // under its own tag.
            failDialog.showDialogSafely(fragment.requireActivity().supportFragmentManager, "pay.offline.fail")
        }
    }
}
