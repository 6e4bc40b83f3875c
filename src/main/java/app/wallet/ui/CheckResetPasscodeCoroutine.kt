/*
 * Wraps one passcode reset: check builds the new passcode data around the grant code and returns
 * the API's untyped result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

internal class CheckResetPasscodeCoroutine(
    private val repo: WalletRepo,
    private val accountId: String,
    private val passcode: String,
    private val newPasscode: String,
    private val code: String,
) {
    suspend fun check(): Any? {
        val newPasscodeData = NewPasscodeData(newPasscode, false, GrantCode(code))
        // Any exception from the API call reaches the caller, because nothing here catches it.
        return repo.apiClient.api.resetPasscode(accountId, passcode, newPasscodeData)
    }
}
