/*
 * Performs a Facebook token login and acts on two exact return codes: API3141 continues as a
 * FacebookLogin flow, and API3149 shows the server message. Other codes, a null response or a
 * caught throwable leave only the finally block's hideProgress.
 */
package app.login.main

import auth.flow.LoginFlowType
import app.config2.RefereeStore
import app.rx.ErrorHandler

/** Logs in with a Facebook token and routes on the returned code; progress is hidden when done. */
internal suspend fun LoginMainPresenter.facebookLoginCoroutine(
    reportErrors: Boolean,
    token: String,
    optArg: RefereeStore
) {
    try {
        val response1 = loginRepo.doFacebookLogin(token, optArg)
        // ignoreCase = false makes the match case-sensitive, so "api3141" falls through with no
        // visible result.
        if (response1 != null && response1.ReturnCode.equals(
                "API3141", ignoreCase = false
            )
        ) {
            afterLoginHelper.continueLogin(
                optArg, LoginFlowType.FacebookLogin, defaultCountryCode
            )
        } else if (response1 != null && response1.ReturnCode.equals(
                "API3149", ignoreCase = false
            )
        ) {
            view.hideProgress()

            view.showError(
                response1.Message
            )
        }
    } catch (err: Throwable) {
        if (reportErrors) {
            ErrorHandler.handleError(err)
        }
    } finally {
        view.hideProgress()
    }
}
