/*
 * Dialog button handler that, on any button click, forwards its stored flow type and RefereeStore
 * to the view's continueLogin.
 */
package app.login.main

import android.content.DialogInterface
import auth.flow.LoginFlowType
import app.config2.RefereeStore

class LineLoginStatusClickListener(
    private val fragment: LoginMainView,
    private val loginStatus: LoginFlowType,
    private val callback: RefereeStore
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        fragment.continueLogin(loginStatus, callback)
    }
}
