/*
 * Sends the confirm token and the entered verification code to the wallet API's
 * confirmVerification, passing the old passcode right after the wallet id.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationCodeRequest

suspend fun verifyForgetVerificationCode(
    walletRepo: WalletRepo,
    walletId: String,
    confirmToken: String,
    verificationCode: String,
    oldPassCode: String
) = walletRepo.apiClient.api.confirmVerification(
    walletId, oldPassCode,
    VerificationCodeRequest(
        confirmToken = confirmToken,
        verificationCode = verificationCode
    )
)
