/*
 * A suspending job that asks the repository's API to create a passcode from the entry, its
 * confirmation and the user id.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData

private class CreatePasscodeJob(
    private val repo: WalletRepo,
    private val passcode: String,
    private val confirmation: String,
    private val userId: String,
) {

    suspend operator fun invoke() =
        repo.apiClient.api.createPasscode(passcode, confirmation, PasscodeData(userId, true))
}
