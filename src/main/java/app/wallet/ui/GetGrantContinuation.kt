package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData

/**
 * Wraps the passcode in GrantPasscodeData and returns the API result unchanged; failures
 * propagate to the caller.
 */
suspend fun WalletRepo.getGrant(accessToken: String, uuid: String, passcode: String) = apiClient.api.grantVerification(
    accessToken = accessToken,
    uuid = uuid,
    verifyRequest = GrantPasscodeData(passcode)
)
