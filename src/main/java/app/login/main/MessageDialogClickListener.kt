package app.login.main

import android.content.DialogInterface

/**
 * OK button of the register-status message (LoginMainView.showLoading): closes the dialog and puts
 * the phone field back to its normal look, so the number can be entered again.
 */
class MessageDialogClickListener(private val view: LoginMainView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        view.phoneInputController.refresh()
    }
}
