/*
 * A login-result callback that only hides the view's progress, whatever code is returned.
 */
package app.login.main

import com.torlanix.data.model.login.LoginReturnCode

class HideLoadingHandler(
    private val presenter: LoginMainPresenter
) : Function1<LoginReturnCode, Unit> {
    override fun invoke(result: LoginReturnCode) {
        presenter.view.hideProgress()
    }
}
