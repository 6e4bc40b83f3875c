/*
 * A suspending WalletRepo extension that sends a passcode change. The auth token and old passcode
 * go as separate arguments, while the new passcode and grant token are wrapped in NewPasscodeData
 * marked as not a confirmation. The raw Retrofit Response is returned for callers to check.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData
import retrofit2.Response

internal suspend fun WalletRepo.updatePasscode(
    authToken: String,
    oldPasscode: String,
    newPasscode: String,
    token: String
): Response<Unit> {
    return apiClient.api.updatePasscode(
        authToken,
        oldPasscode,
        NewPasscodeData(
            newPasscode = newPasscode,
            isConfirmation = false,
            grant = GrantCode(token)
        )
    )
}
