package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

/**
 * keepFastAccess is always false here, and the token is passed as the web authorization grant
 * code.
 */
internal suspend fun WalletRepo.updatePasscode(
    authToken: String,
    oldPasscode: String,
    newPasscode: String,
    token: String
): ActionSuccessData {
    return apiClient.api.updatePasscode(
        authToken = authToken,
        passcode = oldPasscode,
        body = NewPasscodeData(
            newPasscode = newPasscode,
            keepFastAccess = false,
            webAuthorizationCode = GrantCode(token)
        )
    )
}
