/*
 * Login verification-code backend that sends and checks codes through the wallet API using the
 * stored access token and user uuid. It also turns API error code strings into dialog and message
 * types.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.VerificationCodeRequest
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult

internal class LoginUseCase(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : VerifyCodeRepository<BaseRequest, BaseRequest> {
    /**
     * Parses the error string once. The boolean is true only for VerifiedCodeRestricted, while the
     * dialog type comes from ErrorDialogType.fromApiError.
     */
    override fun getResendTimer(errorCode: String): ResendErrorData {
        val apiErrorCode = ApiErrorCode.fromString(errorCode)
        return ResendErrorData(
            ErrorDialogType.fromApiError(apiErrorCode),
            apiErrorCode == ApiErrorCode.VerifiedCodeRestricted
        )
    }

    override fun getCountdown(errorCode: String): VerifyErrorData {
        val verifyErrorCode = ApiErrorCode.fromString(errorCode)
        // Yields a dialog type and a message type. For example, VerifiedCodeIncorrect gives no
        // dialog and the message Incorrect, ChannelInvalid gives SystemFatalError and no message,
        // and an unlisted code gives SystemError and no message.
        return VerifyErrorData(
            when (verifyErrorCode) {
                ApiErrorCode.ChannelIncorrect, ApiErrorCode.ChannelInvalid,
                ApiErrorCode.TypeIncorrect -> ErrorDialogType.SystemFatalError

                ApiErrorCode.UserStatusIncorrect -> ErrorDialogType.UserStatusIncorrect
                // These two codes are the only ones that give no dialog type, and the only ones
                // that get a message type.
                ApiErrorCode.VerifiedCodeIncorrect, ApiErrorCode.VerifiedCodeInvalid -> null
                else -> ErrorDialogType.SystemError
            },
            when (verifyErrorCode) {
                ApiErrorCode.VerifiedCodeInvalid -> ErrorMessageType.Invalid
                ApiErrorCode.VerifiedCodeIncorrect -> ErrorMessageType.Incorrect
                else -> null
            }
        )
    }

    /**
     * Both calls send the token and user uuid; verifyCode also passes the entered code with the
     * confirm token it answers.
     */
    override suspend fun verifyCode(
        request: String,
        type: String
    ): WalletResult<BaseRequest> = requestResult<EmptyRequest, Unit> {
        repo.apiClient.api.verifyPasscode(accessToken, user.uuid, VerificationCodeRequest(type, request))
    }

    /** Sends a new verification code through the given channel. */
    override suspend fun resendCode(request: String): WalletResult<BaseRequest> = requestResult<EmptyRequest, Unit> {
        repo.apiClient.api.createVerification(accessToken, user.uuid, VerificationRequest(request))
    }
}
