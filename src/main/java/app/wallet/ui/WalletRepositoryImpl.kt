package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestResult
import com.garravio.sdk.wallet.requestResultFallback

class WalletRepositoryImpl(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : WalletRepository {
    override suspend fun resendCode(email: String): Result<BaseActionPayload> {
        return requestResult {
            repo.action(
                RequestCodeAction(
                    accessToken = accessToken,
                    profile = user.profile,
                    email = email
                )
            )
        }
    }

    /**
     * Only VerifiedCodeRestricted turns the countdown on, and the dialog type is mapped from the
     * same parsed code.
     */
    override fun getResendTimer(errorCode: String): ErrorResult {
        val apiErrorCode = ApiErrorCode.parse(errorCode)
        return ErrorResult(
            getDialogType = ErrorDialogType.fromApiErrorCode(apiErrorCode),
            shouldShowCountdown = apiErrorCode == ApiErrorCode.VerifiedCodeRestricted
        )
    }

    override suspend fun verifyCode(email: String, code: String): Result<CommonResult.PassResultT> {
        // Unlike resendCode, this goes through the fallback request path.
        return requestResultFallback {
            repo.actionFallback(
                VerifyForgetCodeAction(
                    accessToken = accessToken,
                    profile = user.profile,
                    email = email,
                    verifiedCode = code
                )
            )
        }
    }

    /**
     * Maps a verify error into a dialog and an inline message, which exclude each other for code
     * errors.
     */
    override fun getCountdown(errorCode: String): VerifyErrorData {
        val apiErrorCode = VerifyErrorCode.parse(errorCode)
        val dialogType = when (apiErrorCode) {
            // Channel or type mismatches are treated as fatal, not retryable.
            VerifyErrorCode.ChannelIncorrect,
            VerifyErrorCode.ChannelInvalid,
            VerifyErrorCode.TypeIncorrect -> ErrorDialogType.SystemFatalError

            VerifyErrorCode.UserStatusIncorrect -> ErrorDialogType.UserStatusIncorrect
            // A wrong or invalid code shows an inline message instead of a dialog.
            VerifyErrorCode.VerifiedCodeIncorrect,
            VerifyErrorCode.VerifiedCodeInvalid -> null

            else -> ErrorDialogType.SystemError
        }
        val messageType = when (apiErrorCode) {
            VerifyErrorCode.VerifiedCodeIncorrect -> ErrorMessageType.Incorrect
            VerifyErrorCode.VerifiedCodeInvalid -> ErrorMessageType.Invalid
            else -> null
        }
        return VerifyErrorData(
            getDialogType = dialogType,
            getMessageType = messageType
        )
    }
}
