package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult

internal class LoginUseCase(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : VerifyCodeRepository<BaseRequest, BaseRequest> {
    /**
     * Only VerifiedCodeRestricted resets the error state; every other code keeps it and just picks
     * a dialog type.
     */
    override fun getResendTimer(errorCode: String): ResendErrorData {
        val apiErrorCode = ApiErrorCode.fromString(errorCode)
        return ResendErrorData(
            dialogType = ErrorDialogType.fromApiError(apiErrorCode),
            resetError = apiErrorCode == ApiErrorCode.VerifiedCodeRestricted
        )
    }

    /**
     * Wrong or expired codes show an inline message with no dialog; channel or type problems are
     * fatal; unknown codes fall back to a general system error.
     */
    override fun getCountdown(errorCode: String): VerifyErrorData {
        val verifyErrorCode = VerifyErrorCode.fromString(errorCode)
        return VerifyErrorData(
            dialogType = when (verifyErrorCode) {
                VerifyErrorCode.ChannelIncorrect, VerifyErrorCode.ChannelInvalid,
                VerifyErrorCode.TypeIncorrect -> ErrorDialogType.SystemFatalError

                VerifyErrorCode.UserStatusIncorrect -> ErrorDialogType.UserStatusIncorrect
                // A null dialog here means the error is shown as a message under the input
                // instead.
                VerifyErrorCode.VerifiedCodeIncorrect, VerifyErrorCode.VerifiedCodeInvalid -> null
                else -> ErrorDialogType.SystemError
            },
            messageType = when (verifyErrorCode) {
                VerifyErrorCode.VerifiedCodeInvalid -> ErrorMessageType.Invalid
                VerifyErrorCode.VerifiedCodeIncorrect -> ErrorMessageType.Incorrect
                else -> null
            }
        )
    }

    /**
     * Both calls send the token and user uuid; verifyCode also passes the entered code and its
     * type.
     */
    override suspend fun verifyCode(
        request: String,
        type: String
    ): WalletResult = requestResult(
        VerifyCodeCall(repo, accessToken, user.uuid, request, type)
    )

    override suspend fun resendCode(request: String): WalletResult = requestResult(
        SendVerificationsCall(repo, accessToken, user.uuid, request)
    )
}
