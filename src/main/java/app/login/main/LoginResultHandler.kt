/*
 * Login return-code callback that ignores the code and only hides the presenter's progress
 * indicator.
 */
package app.login.main

import com.torlanix.data.model.login.LoginReturnCode

internal class LoginResultHandler(private val presenter : LoginMainPresenter) : (LoginReturnCode) -> Unit {
    override fun invoke(p1: LoginReturnCode) {
        presenter.view.hideProgress()
    }
}
