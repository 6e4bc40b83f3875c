package app.login2

import android.content.DialogInterface
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * OK button of the checksum page's warnings (login status invalid, resend limit reached): closes
 * the dialog and leaves the user on the page, whose buttons the presenter has already updated.
 * payload is carried along and not read.
 */
class MultiDialogListener(
    private val fragment: LoginChecksumFragment,
    private val payload: Any? = null,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
