/*
 * Fetches the member's registration status for the login type and reCAPTCHA token, then routes on
 * the return code. It shows an error, continues into the LINE login, or opens the registration
 * dialog. On failure progress is hidden, and the error reaches ErrorHandler only when
 * mainErrorHandler is true.
 */
package app.login.main

import app.account.AccountStage
import app.config2.RefereeStore
import app.rx.ErrorHandler
import com.torlanix.base.config.LoginType
import kotlinx.coroutines.launch

class LineLoginRegisterStatusCoroutine(
    private val mainErrorHandler: Boolean,
    private val presenter: LoginMainPresenter,
    private val config: LoginType,
    private val token: String,
    private val callback: RefereeStore
) {
    suspend fun execute() {
        try {
            val response = presenter.loginRepo.getMemberRegisterStatus2(
                loginType = config.name,
                recaptchaToken = token
            )

            // An unlisted return code matches no branch, so progress stays visible.
            when (response.returnCode) {
                "API3501" -> {
                    presenter.view.hideProgress()

                    response.message?.let { message ->
                        presenter.view.showError(message)
                    }
                }
                "API3502" -> {
                    presenter.view.clearInput()
                    // The LINE login is launched in the presenter scope, so execute returns
                    // without waiting for it. Progress is not hidden on this branch.
                    presenter.scope.launch {
                        presenter.lineLoginCoroutine(true, token, callback)
                    }
                }
                "API3503" -> {
                    presenter.view.hideProgress()
                    presenter.view.showDialog(AccountStage.Register)
                }
            }
        } catch (ex: Throwable) {
            presenter.view.hideProgress()
            if (mainErrorHandler) {
                ErrorHandler.handleError(ex)
            }
        }
    }
}
