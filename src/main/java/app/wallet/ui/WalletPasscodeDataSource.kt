package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PasscodeData
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult

class WalletPasscodeDataSource(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : StateRepository<PasscodeRequest> {
    override fun getCached(key: String?): PasscodeRequest {
        // Matching ignores case; a null or unknown key maps to UncaughtError.
        val errorCode = PasscodeErrorCode.values()
            .find {
                it.name.equals(key, ignoreCase = true)
            }
        // Only passcode-related codes are surfaced; everything else is uncaught.
        return when (errorCode) {
            PasscodeErrorCode.UserStatusIncorrect -> PasscodeRequest.UserStatusIncorrect
            PasscodeErrorCode.PasscodeInvalid -> PasscodeRequest.PasscodeInvalid
            PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeRequest.PasscodeConfirmedIncorrect
            else -> PasscodeRequest.UncaughtError
        }
    }

    override suspend fun refresh(passcode: String): WalletResult<EmptyRequest> {
        // refresh checks the first entry of a new passcode, while fetch sends the confirming entry
        // that sets it.
        return requestResult<EmptyRequest, Unit> {
            repo.apiClient.api.createPasscode(accessToken, user.uuid, PasscodeData(passcode, false))
        }
    }

    override suspend fun fetch(passcode: String): WalletResult<EmptyRequest> {
        return requestResult<EmptyRequest, Unit> {
            repo.apiClient.api.createPasscode(accessToken, user.uuid, PasscodeData(passcode, true))
        }
    }

    /**
     * Holds no restorable state, so the bundle is ignored.
     */
    override fun restoreState(state: Bundle) {
    }
}
