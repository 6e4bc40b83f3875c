/*
 * Verifies a login checksum code through the presenter's repository, picking the confirm call from
 * the presenter's login method and passing the result to the matching presenter handler. The
 * constructor values are forwarded unchanged to those calls. Any failure is swallowed and sent to
 * ErrorHandler only when shouldHandleError is true, and the presenter's dialog is dismissed
 * afterwards in every case.
 */
package app.login2

import app.config2.RefereeStore
import app.login3.LoginType as LoginMethodType
import app.rx.ErrorHandler

class LoginChecksumVerifyCoroutine(
    private val shouldHandleError: Boolean,
    private val presenter: LoginChecksumPresenter,
    private val checksumCode: String,
    private val account: String,
    private val request: RefereeStore?,
    private val useNewFlow: Boolean,
    private val firstOptionalFlag: Boolean?,
    private val secondOptionalFlag: Boolean?,
    private val thirdOptionalFlag: Boolean?,
    private val isAutoLogin: Boolean
){
    suspend fun run() {
        try {
            try {
                val result = presenter.repo
                when (presenter.loginMethod) {
                    LoginMethodType.Normal -> {
                        // The normal path sends only the code; the request and isAutoLogin flag
                        // are not used here.
                        presenter.handleLoginResult(result.confirmNormalVerifyCode(checksumCode))
                    }
                    LoginMethodType.Facebook -> {
                        // Only the Facebook path passes the account and the three optional flags.
                        val resultFB = result.confirmFacebookVerifyCode(checksumCode, account, request, useNewFlow, firstOptionalFlag, secondOptionalFlag, thirdOptionalFlag)
                        presenter.handleFacebookResult(request, resultFB, isAutoLogin)
                    }
                    LoginMethodType.ThirdParty -> {
                        presenter.handleThirdPartyResult(request, result.confirmThirdPartyVerifyCode(checksumCode, request, useNewFlow), isAutoLogin)
                    }
                    LoginMethodType.Line -> {
                        presenter.onLineConfirmResult(isAutoLogin, result.confirmLineVerifyCode(checksumCode, request, useNewFlow), request)
                    }
                }
            } catch (t: Throwable) {
                // When the flag is false, errors are dropped silently and only the dialog
                // dismissal below follows.
                if (shouldHandleError) {
                    ErrorHandler.handleError(t)
                }
            }
        } finally {
            // Sits in finally, so the dialog closes after success, after a handled error, or if
            // ErrorHandler itself throws.
            presenter.view.dismissDialog()
        }
    }
}
