package app.login.main

import auth.flow.LoginFlowType
import app.config2.RefereeStore
import app.rx.ErrorHandler

/** Logs in with a LINE token and routes on the returned code; progress is hidden when done. */
internal suspend fun LoginMainPresenter.lineLoginCoroutine(
    reportErrors: Boolean,
    token: String,
    optArg: RefereeStore
) {
    try {
        val response1 = loginRepo.doLineLogin(token, optArg)
        // Codes other than these two do nothing, so the user only sees progress disappear.
        when (response1.returnCode) {
            "API3341" -> afterLoginHelper.continueLogin(
                optArg,
                LoginFlowType.LineLogin,
                defaultCountryCode
            )

            "API3340" -> {
                view.hideProgress()
                // A null message hides progress without showing any error.
                response1.message?.let { view.showError(it) }
            }
        }
    } catch (err: Throwable) {
        // With reportErrors false a thrown error is swallowed and no message is shown.
        if (reportErrors) {
            ErrorHandler.handleError(err)
        }
    } finally {
        view.hideProgress()
    }
}
