/*
 * Runs a combined Facebook login-or-register and branches on the return code: API3121 continues as
 * a FacebookRegister flow, API3123 clears input and starts a plain Facebook login, and any other
 * code shows the response error message, or an empty string when none.
 */
package app.login.main

import auth.flow.LoginFlowType
import app.config2.RefereeStore
import app.rx.ErrorHandler
import kotlinx.coroutines.launch

/** Logs in or registers with a Facebook token; some return codes continue with a plain Facebook login. */
internal suspend fun LoginMainPresenter.facebookSocialLoginCoroutine(
    reportErrors: Boolean,
    token: String,
    optArg: RefereeStore
) {
    try {
        val response = loginRepo.doFbSocialLoginOrRegister(token, optArg)
        when (response.returnCode) {
            "API3121" ->
                afterLoginHelper.continueLogin(
                    optArg,
                    LoginFlowType.FacebookRegister,
                    defaultCountryCode
                )

            "API3123" -> {
                view.clearInput()
                // The launched login is not awaited, so this function's finally block hides
                // progress before that login runs.
                scope.launch {
                    facebookLoginCoroutine(true, token, optArg)
                }
            }

            else -> view.showError(
                response.data?.errorMessage.orEmpty()
            )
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
