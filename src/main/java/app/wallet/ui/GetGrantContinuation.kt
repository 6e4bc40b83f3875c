package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData

/**
 * Wraps the grant code in GrantPasscodeData and returns the API result unchanged; failures
 * propagate to the caller.
 */
suspend fun WalletRepo.getGrant(clientId: String, clientSecret: String, grantCode: String) = apiClient.api.grantVerification(
    clientId = clientId,
    clientSecret = clientSecret,
    data = GrantPasscodeData(grantCode)
)
