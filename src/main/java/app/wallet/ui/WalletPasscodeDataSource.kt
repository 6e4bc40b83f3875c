package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.User

class WalletPasscodeDataSource(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : StateRepository<PasscodeErrorType> {
    override fun getCached(key: String?): PasscodeErrorType {
        // Matching ignores case; a null or unknown key falls back to SystemError, which then maps
        // to UncaughtError.
        val errorCode = ErrorCode.values()
            .find {
                it.name.equals(key, ignoreCase = true)
            } ?: ErrorCode.SystemError
        // Only passcode-related codes are surfaced; everything else is uncaught.
        return when (errorCode) {
            ErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
            ErrorCode.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
            ErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
            else -> PasscodeErrorType.UncaughtError
        }
    }

    override suspend fun refresh(passcode: String?): ResultData<NetworkError<PasscodeRequest>, PasscodeResult> {
        // refresh checks an existing passcode, while fetch sets one, and its result may be null.
        return repo.checkPasscode(accessToken, user.uuid, passcode)
    }

    override suspend fun fetch(passcode: String?): ResultData<NetworkError<PasscodeRequest>, PasscodeResult?> {
        return repo.passcode(accessToken, user.uuid, passcode)
    }

    /**
     * Holds no restorable state, so the bundle is ignored.
     */
    override fun restoreState(state: Bundle) {
    }
}
