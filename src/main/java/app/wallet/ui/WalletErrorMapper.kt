package app.wallet.ui

import com.garravio.sdk.wallet.requestResultFallback

class WalletErrorMapper(
    private val repo: WalletRepo,
    private val multipassToken: String,
    private val loginIntentId: String
) : VerifyCodeRepository {
    /**
     * Only VerifiedCodeRestricted is flagged true; the temporary restriction shows its own alert
     * but is not flagged.
     */
    override fun getResendTimer(errorCode: String): ResendErrorData {
        val code = ActionButtonKt.fromName(errorCode)
        val displayed = if (code == ActionButtonKt.VerifiedCodeRestricted) AlertContent.Restricted
            else if (code == ActionButtonKt.VerifiedCodeTempRestricted) AlertContent.TempRestricted
            else AlertContent.SystemError
        return ResendErrorData(displayed, code == ActionButtonKt.VerifiedCodeRestricted)
    }

    override fun getCountdown(errorCode: String): VerifyErrorData {
        // Matching ignores case, and unknown codes fall back to SystemError, which maps to the
        // fatal alert.
        val code = CartView.entries.find { it.name.equals(errorCode, ignoreCase = true) } ?: CartView.SystemError
        // Incorrect and invalid codes show no alert; they are reported through the status below.
        val displayed = when (code) {
            CartView.VerifiedCodeIncorrect -> null
            CartView.VerifiedCodeInvalid -> null
            CartView.ConsecutiveLoginAttemptFail -> AlertContent.UserVerifyFail
            else -> AlertContent.SystemFatalError
        }
        val algo = when (code) {
            CartView.VerifiedCodeInvalid -> CodeStatus.Invalid
            CartView.VerifiedCodeIncorrect -> CodeStatus.Incorrect
            else -> null
        }
        return VerifyErrorData(displayed, algo)
    }

    override suspend fun verifyCode(userId: String, code: String): Resource<AuthResult> =
        requestResultFallback(VerifyLoginCoroutine(repo, userId, loginIntentId))

    /**
     * The argument is ignored; resending always starts a new login intent from the multipass
     * token.
     */
    override suspend fun resendCode(unusedCode: String): Resource<LoginIntentData> =
        requestResultFallback(LoginIntentContinuation(repo, multipassToken))
}
