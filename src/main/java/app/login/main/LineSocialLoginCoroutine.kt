/*
 * Runs a combined LINE login-or-register and routes on the return code. API3322 launches a plain
 * LINE login without awaiting it, API3343 picks confirm, item or continued registration, API3344
 * shows item detail with the error text, and other codes show that text. A caught throwable shows
 * an empty error, and progress is hidden on every path.
 */
package app.login.main

import auth.flow.LoginFlowType
import app.config2.RefereeStore
import app.rx.ErrorHandler
import kotlinx.coroutines.launch

/** Logs in or registers with a LINE token; some return codes continue with a plain LINE login. */
internal suspend fun LoginMainPresenter.lineSocialLoginCoroutine(
    reportErrors: Boolean,
    token: String,
    optArg: RefereeStore
) {
    try {
        val response = loginRepo.doLineSocialLoginOrRegister(token, optArg)
        when (response.returnCode) {
            "API3322" -> {
                view.clearInput()
                scope.launch {
                    lineLoginCoroutine(true, token, optArg)
                }
            }

            "API3343" -> {
                // Only an explicit true closes the page, and the register branch below still runs
                // after finishPage.
                if (response.isThirdPartyNewRegistered == true) {
                    view.finishPage()
                }

                val lineRegisterData = response.data?.lineData
                // isSync is checked before isRunOut, and a null lineData falls through to
                // continueLogin.
                if (lineRegisterData?.isSync == true) {
                    view.showConfirm(
                        LoginFlowType.LineRegister,
                        optArg
                    )
                } else if (lineRegisterData?.isRunOut == true) {
                    view.showItem(LoginFlowType.LineRegister, optArg)
                } else {
                    afterLoginHelper.continueLogin(optArg, LoginFlowType.LineRegister, defaultCountryCode)
                }
            }

            "API3344" -> {
                val string = response.data?.errorMessage.orEmpty()
                view.showItemDetail(optArg, LoginFlowType.LineRegister, string)
            }

            else -> view.showError(response.data?.errorMessage.orEmpty())
        }
    } catch (err: Throwable) {
        if (reportErrors) {
            ErrorHandler.handleError(err)
        }
        view.showError("")
    } finally {
        view.hideProgress()
    }
}
