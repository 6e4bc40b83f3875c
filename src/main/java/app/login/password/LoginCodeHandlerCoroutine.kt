/*
 * Logs the member in with a password and turns the server's return code into view actions. API3091
 * leaves the page and hands off to the after-login helper, and API3024 shows progress. The other
 * handled codes dismiss the dialog and pass on the server message. A null result or an unlisted
 * code changes nothing.
 */
package app.login.password

import app.config2.RefereeStore
import app.rx.ErrorHandler
import auth.flow.LoginFlowType
import com.torlanix.data.model.login.LoginReturnCode

suspend fun loginCodeHandlerCoroutine(checkPasswordDup: Boolean, loginPasswordPresenter: LoginPasswordPresenterImpl, password: String, refererInfo: RefereeStore?) {
    // runCatching covers both the network call and the view calls below, so an exception from
    // either ends up in onFailure.
    kotlin.runCatching {
        loginPasswordPresenter.repo.loginTorlaNixMember(
                password, refererInfo
        )?.let {
            when (it.ReturnCode) {
                LoginReturnCode.API3091 -> {
                    loginPasswordPresenter.view.onBack()
                    loginPasswordPresenter.afterLoginHelper.handleLogin(
                            refererInfo, LoginFlowType.TorlaNixLogin, loginPasswordPresenter.sessionKey
                    )

                }
                LoginReturnCode.API3092 -> {
                    loginPasswordPresenter.view.run {
                        dismissDialog()
                        // Unlike API3155 and API3099, this code passes the message on with onNext
                        // instead of showing it.
                        onNext(it.Message)
                    }
                }
                LoginReturnCode.API3024 -> {
                    loginPasswordPresenter.view.showProgress()
                }
                LoginReturnCode.API3155 -> {
                    loginPasswordPresenter.view.run {
                        dismissDialog()
                        showMessage(it.Message)
                    }
                }
                LoginReturnCode.API3099 -> {
                    loginPasswordPresenter.view.run {
                        dismissDialog()
                        showMessage(it.Message)
                    }
                }
            }
        }
    }.onFailure { t ->
        if (checkPasswordDup) {
            // Failures are reported only when checkPasswordDup is true; otherwise they are dropped
            // without any feedback.
            ErrorHandler.handleError(t)
        }
    }
}
