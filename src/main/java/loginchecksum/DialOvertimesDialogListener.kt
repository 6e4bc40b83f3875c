package loginchecksum

import android.content.DialogInterface
import com.torlanix.module.login.checksum.LoginChecksumFragment

/**
 * OK button of the "dial verification used too often" dialog: marks the dial button as used up and
 * keeps it disabled, so the resend countdown no longer enables it (the dial counterpart of
 * LoginChecksumFragment.updateResendState).
 */
class DialOvertimesDialogListener(
    private val fragment: LoginChecksumFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.isDialButtonReady = true
        fragment.disableDialButton()
    }
}
