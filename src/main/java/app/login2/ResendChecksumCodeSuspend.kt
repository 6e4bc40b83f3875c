/*
 * Requests a code resend for loginMethod and routes a non-null result to handleResendResult. It
 * reports errors only if catchUnknownError is true and always dismisses the dialog.
 */
package app.login2

import app.rx.ErrorHandler

/**
 * 認證結果：重送簡訊
 */
suspend fun LoginChecksumPresenter.resendChecksumCode(catchUnknownError: Boolean) {
    try {
        val returnCode = repo.resendVerifyCode(loginMethod.value)
        returnCode?.also {
            handleResendResult(it)
        }
    } catch (error: Throwable) {
        if (catchUnknownError) {
            ErrorHandler.handleError(error)
        }
    } finally {
        view.dismissDialog()
    }
}
