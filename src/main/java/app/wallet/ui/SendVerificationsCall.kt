package app.wallet.ui

import com.garravio.sdk.wallet.VerificationRequest

// Sends the verification request
suspend fun sendVerifications(
    repo: WalletRepo,
    countryCode: String,
    phoneNumber: String,
    userId: String
) = repo.apiClient.api.createVerification(
    countryCode,
    phoneNumber,
    VerificationRequest(userId)
)
