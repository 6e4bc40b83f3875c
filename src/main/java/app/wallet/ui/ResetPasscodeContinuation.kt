/*
 * Suspend call that resets the passcode through the API, sending the current passcode and the new
 * one wrapped in GrantCode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

class ResetPasscodeContinuation(
    private val repo: WalletRepo,
    private val userId: String,
    private val sessionId: String,
    private val passcode: String,
    private val newPasscode: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repo.apiClient.api.resetPasscode(
        userId, sessionId,
        NewPasscodeData(passcode, true, GrantCode(newPasscode))
    )
}
