package app.login.main

import android.content.DialogInterface

/**
 * Positive button of the LINE binding dialog of the login page: the user agreed to bind, so the
 * LINE login is started as a tap on the page's LINE button does (LineLoginButton: performClick
 * starts the LINE login with the channel, parameters and delegate set on it).
 */
class LineBindingConfirmClickHandler(private val view: LoginMainView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        view.startLineLogin()
    }
}
