/*
 * Runs the wrapped listener first, then dismisses. If the listener throws, the dialog stays open.
 */
package coupon.dialog

import android.view.View
import androidx.appcompat.app.AlertDialog

class OkClickListener(
    val onOkClickListener: View.OnClickListener,
    val alertDialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        onOkClickListener.onClick(v)
        alertDialog.dismiss()
    }
}
