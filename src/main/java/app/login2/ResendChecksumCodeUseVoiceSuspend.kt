/*
 * Voice variant of the resend: it requests the code by voice for loginMethod and routes a non-null
 * result to handleResendVoiceResult. It reports errors only if catchUnknownError is true and
 * always dismisses the dialog.
 */
package app.login2

import app.rx.ErrorHandler

/**
 * 認證結果：選擇語音接收驗證碼
 */
suspend fun LoginChecksumPresenter.resendChecksumCodeUseVoice(catchUnknownError: Boolean) {
    try {
        val returnCode = repo.resendVerifyCodeUseVoice(loginMethod.value)
        returnCode?.also {
            handleResendVoiceResult(it)
        }
    } catch (error: Throwable) {
        if (catchUnknownError) {
            ErrorHandler.handleError(error)
        }
    } finally {
        view.dismissDialog()
    }
}
