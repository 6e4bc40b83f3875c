package app.login2

import android.content.DialogInterface
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * OK button of the checksum page's notices that end this step (code entered wrong too often, phone
 * already linked to a member): closes the dialog and leaves the page with a back press. payload is
 * carried along and not read.
 */
class LoginDialogClickListener(
    private val fragment: LoginChecksumFragment,
    private val payload: Any? = null,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.activityNonNull.onBackPressedDispatcher.onBackPressed()
    }
}
