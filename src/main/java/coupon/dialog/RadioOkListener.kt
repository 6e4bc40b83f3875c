/*
 * Passes the radio button's checked state, read at click time, to the callback, then dismisses the
 * dialog passed to onClick.
 */
package coupon.dialog

import android.content.DialogInterface
import android.widget.RadioButton

class RadioOkListener(
    val onOkClickListener: CouponDialogs.CheckedCallback,
    val radioButton: RadioButton,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        onOkClickListener.onChecked(radioButton.isChecked)
        dialog!!.dismiss()
    }
}
