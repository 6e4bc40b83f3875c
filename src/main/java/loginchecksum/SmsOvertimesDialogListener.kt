package loginchecksum

import android.content.DialogInterface
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * OK button of the "SMS resent too often" dialog: marks the resend button as used up and keeps it
 * disabled. payload is carried along and not read.
 */
class SmsOvertimesDialogListener(
    private val fragment: LoginChecksumFragment,
    private val payload: Any? = null,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.updateResendState()
    }
}
