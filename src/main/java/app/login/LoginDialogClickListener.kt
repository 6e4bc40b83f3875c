/*
 * Dialog button handler that dismisses the dialog before calling back into the login activity,
 * whatever button index it receives.
 */
package app.login

import android.content.DialogInterface
import com.torlanix.module.login.LoginMainActivity

class LoginDialogClickListener(private val activity: LoginMainActivity) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        activity.onConfirmDialogClick()
    }
}
