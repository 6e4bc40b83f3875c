/*
 * Sends a passcode change for one wallet through the API client and returns the raw result of that
 * call.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

internal class UpdatePasscodeJob(
    private val repo: WalletRepo,
    private val walletId: String,
    private val newPasscode: String,
    private val confirmCode: String,
    private val oldPasscode: String,
) : suspend () -> Any? {
    @Suppress("RedundantSuspendModifier")
    override suspend fun invoke(): Any? {
        // The old passcode goes in as the grant code, together with the confirmation code and a
        // fixed true flag.
        return repo.apiClient.api.updatePasscode(
            walletId,
            newPasscode,
            NewPasscodeData(confirmCode, true, GrantCode(oldPasscode)),
        )
    }
}
