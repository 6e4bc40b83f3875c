package app.wallet.ui

import com.garravio.sdk.wallet.VerificationRequest

// Sends the forget verification request
suspend fun sendForgetVerifications(
    repo: WalletRepo,
    countryCode: String,
    phoneNumber: String,
    userId: String
) = repo.apiClient.api.requestPasscodeVerification(
    countryCode, phoneNumber,
    VerificationRequest(userId)
)
