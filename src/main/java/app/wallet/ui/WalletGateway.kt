/*
 * Implements CodeSender over the wallet repository for one user and access token. sendCode wraps
 * the verification request in requestResult, so its outcome arrives as a WalletResult.
 * createSession maps an API error code string to the error dialog type to show.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult

internal class WalletGateway(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User,
) : CodeSender<EmptyRequest> {
    override fun createSession(errorCode: String): ErrorDialogType =
        ErrorDialogType.from(ApiErrorCode.from(errorCode))

    override suspend fun sendCode(phone: String): WalletResult<EmptyRequest> =
        requestResult<EmptyRequest, Unit> { sendVerifications(repo, accessToken, user.uuid, phone) }
}
