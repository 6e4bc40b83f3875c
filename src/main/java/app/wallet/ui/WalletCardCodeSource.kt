/*
 * Adapts the wallet repository to CodeSender, requesting login intents and mapping error codes to
 * dialogs.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LoginIntentData
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResultFallback

class WalletCardCodeSource(
    val repository: WalletRepo,
    val multipassToken: String
) : CodeSender<LoginIntentData> {
    /**
     * username is unused, and only multipassToken reaches the request.
     */
    override suspend fun sendCode(username: String): WalletResult<LoginIntentData> =
        requestResultFallback<LoginIntentData, LoginIntentData> { repository.loginIntent(multipassToken) }

    override fun createSession(code: String): ErrorDialogType =
        when (ApiErrorCode.from(code)) {
            ApiErrorCode.VerifiedCodeRestricted -> ErrorDialogType.Restricted
            ApiErrorCode.VerifiedCodeTempRestricted -> ErrorDialogType.TempRestricted
            else -> ErrorDialogType.SystemError
        }
}
