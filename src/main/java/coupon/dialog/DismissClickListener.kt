/*
 * Type 0 dismisses the dialog as an appcompat AlertDialog, and any other value casts it to
 * LoyaltyPointDialog. A mismatched dialog type throws ClassCastException.
 */
package coupon.dialog

import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.listeners.LoyaltyPointDialog

class DismissClickListener(
    val dialog: Dialog,
    val actionType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> (dialog as AlertDialog).dismiss()
            else -> (dialog as LoyaltyPointDialog).dismiss()
        }
    }
}
