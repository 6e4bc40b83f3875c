/*
 * Runs a verification-code flow against the wallet API, sending every call with the same access
 * token and user uuid. The two suspend calls wrap the API in requestResult helpers to yield a
 * WalletResult. The two mappers turn an error code string into what the screen shows.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.VerificationCodeRequest
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult
import com.garravio.sdk.wallet.requestResultFallback

class WalletRepositoryImpl(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : VerifyCodeRepository<EmptyRequest, GrantResponse> {
    /** Sends a new code for resetting the passcode through the given channel. */
    override suspend fun resendCode(email: String): WalletResult<EmptyRequest> {
        return requestResult<EmptyRequest, Unit> {
            repo.apiClient.api.requestPasscodeVerification(accessToken, user.uuid, VerificationRequest(email))
        }
    }

    override fun getResendTimer(errorCode: String): ResendErrorData {
        // Parses the raw code once; the second value is true only for VerifiedCodeRestricted.
        val apiErrorCode = ApiErrorCode.parse(errorCode)
        return ResendErrorData(
            ErrorDialogType.fromApiErrorCode(apiErrorCode),
            apiErrorCode == ApiErrorCode.VerifiedCodeRestricted
        )
    }

    /** Confirms the code; a correct one is answered with the grant for the new passcode. */
    override suspend fun verifyCode(email: String, code: String): WalletResult<GrantResponse> {
        return requestResultFallback<GrantResponse, GrantResponse> {
            repo.apiClient.api.confirmVerification(accessToken, user.uuid, VerificationCodeRequest(code, email))
        }
    }

    override fun getCountdown(errorCode: String): VerifyErrorData {
        val apiErrorCode = ApiErrorCode.parse(errorCode)
        // Channel and type errors get a fatal system dialog and a bad user status its own dialog.
        // A wrong or invalid code gets no dialog (null), and any other code gets a generic system
        // error.
        val dialogType = when (apiErrorCode) {
            ApiErrorCode.ChannelIncorrect,
            ApiErrorCode.ChannelInvalid,
            ApiErrorCode.TypeIncorrect -> ErrorDialogType.SystemFatalError

            ApiErrorCode.UserStatusIncorrect -> ErrorDialogType.UserStatusIncorrect
            ApiErrorCode.VerifiedCodeIncorrect,
            ApiErrorCode.VerifiedCodeInvalid -> null

            else -> ErrorDialogType.SystemError
        }
        // Only the two code errors give an inline message. For example, VerifiedCodeInvalid gives
        // no dialog and Invalid, while ChannelInvalid gives SystemFatalError and no message.
        val messageType = when (apiErrorCode) {
            ApiErrorCode.VerifiedCodeIncorrect -> ErrorMessageType.Incorrect
            ApiErrorCode.VerifiedCodeInvalid -> ErrorMessageType.Invalid
            else -> null
        }
        return VerifyErrorData(dialogType, messageType)
    }
}
