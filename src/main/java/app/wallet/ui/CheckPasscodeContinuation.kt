/*
 * Sends a new passcode to the wallet API's createPasscode call for the given wallet, authorized by
 * the passcode token and marked as not a confirmation.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeData

suspend fun checkPasscode(
    walletRepo: WalletRepo,
    walletId: String,
    newPassCode: String,
    passCodeToken: String
) = walletRepo.apiClient.api.createPasscode(
    walletId, passCodeToken, PasscodeData(
        passcode = newPassCode, isConfirmation = false
    )
)
