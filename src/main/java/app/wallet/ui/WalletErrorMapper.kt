/*
 * Verify-code repository for login intents that maps API error strings to dialog and message types
 * and runs verification and resend requests through requestResultFallback.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LoginIntentData
import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResultFallback

class WalletErrorMapper(
    private val repo: WalletRepo,
    private val multipassToken: String,
    private val loginIntentId: String
) : VerifyCodeRepository<LoginIntentData, MultipassData> {
    /**
     * Only Restricted sets the flag; TempRestricted gets its own dialog, and any other code falls
     * back to SystemError.
     */
    override fun getResendTimer(errorCode: String): ResendErrorData {
        val code = ApiErrorCode.fromString(errorCode)
        val displayed = if (code == ApiErrorCode.VerifiedCodeRestricted) ErrorDialogType.Restricted
            else if (code == ApiErrorCode.VerifiedCodeTempRestricted) ErrorDialogType.TempRestricted
            else ErrorDialogType.SystemError
        return ResendErrorData(displayed, code == ApiErrorCode.VerifiedCodeRestricted)
    }

    /**
     * Incorrect and Invalid show only an inline message with no dialog, and consecutive login
     * failures show UserVerifyFail without a message. Any other code gives SystemFatalError. For
     * example, Invalid yields (null, Invalid).
     */
    override fun getCountdown(errorCode: String): VerifyErrorData {
        val code = ApiErrorCode.from(errorCode)
        val displayed = when (code) {
            ApiErrorCode.VerifiedCodeIncorrect -> null
            ApiErrorCode.VerifiedCodeInvalid -> null
            ApiErrorCode.ConsecutiveLoginAttemptFail -> ErrorDialogType.UserVerifyFail
            else -> ErrorDialogType.SystemFatalError
        }
        val algo = when (code) {
            ApiErrorCode.VerifiedCodeInvalid -> ErrorMessageType.Invalid
            ApiErrorCode.VerifiedCodeIncorrect -> ErrorMessageType.Incorrect
            else -> null
        }
        return VerifyErrorData(displayed, algo)
    }

    /**
     * Verifies against the login intent id given at construction.
     */
    override suspend fun verifyCode(userId: String, code: String): WalletResult<MultipassData> =
        requestResultFallback<MultipassData, MultipassData>(VerifyLoginCoroutine(repo, userId, loginIntentId))

    /**
     * Resending requests a fresh login intent with the stored multipass token.
     */
    override suspend fun resendCode(unusedCode: String): WalletResult<LoginIntentData> =
        requestResultFallback<LoginIntentData, LoginIntentData> { repo.loginIntent(multipassToken) }
}
