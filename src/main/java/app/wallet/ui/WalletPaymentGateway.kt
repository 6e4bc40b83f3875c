/*
 * Implements CodeSender for passcode verification. sendCode posts the entered value for the user
 * through the wallet API and wraps the outcome in a WalletResult. createSession maps an API error
 * code string to the dialog type the UI should show.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.VerificationRequest
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult

class WalletPaymentGateway(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User,
) : CodeSender<EmptyRequest> {
    override suspend fun sendCode(value: String): WalletResult<EmptyRequest> = requestResult<EmptyRequest, Unit> {
        repo.apiClient.api.requestPasscodeVerification(accessToken, user.uuid, VerificationRequest(value))
    }

    override fun createSession(value: String): ErrorDialogType {
        // Unknown codes are treated as a generic system error
        val error = ApiErrorCode.from(value)
        // The three channel and type codes share the fatal dialog, while each restriction code
        // keeps its own dialog.
        return when (error) {
            ApiErrorCode.ChannelInvalid,
            ApiErrorCode.ChannelIncorrect,
            ApiErrorCode.TypeIncorrect
            ,-> ErrorDialogType.SystemFatalError

            ApiErrorCode.UserStatusIncorrect -> ErrorDialogType.UserStatusIncorrect
            ApiErrorCode.VerifiedCodeRestricted -> ErrorDialogType.Restricted
            ApiErrorCode.VerifiedCodeTempRestricted -> ErrorDialogType.TempRestricted
            else -> ErrorDialogType.SystemError
        }
    }

}
