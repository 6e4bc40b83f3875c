/*
 * Runs a two-step passcode change against the wallet API, using a grant code loaded from a Bundle.
 * restoreState must run first; refresh then sends the first entry with the flag false, and fetch
 * sends the confirming entry with it true. getCached turns an error-code string into a
 * PasscodeRequest outcome.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult

class GrantCodeHandler(
    val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : StateRepository<PasscodeRequest> {
    /**
     * Null until restoreState runs, and refresh and fetch throw IllegalArgumentException while it
     * is null.
     */
    private var grant: String? = null

    /** Checks the first entry of the new passcode against the grant. */
    override suspend fun refresh(id: String): WalletResult<EmptyRequest> {
        // Copied into a local so the null check smart-casts for the lambda below.
        val grant = grant
            ?: throw IllegalArgumentException("should parse argument first to get grant")
        return requestResult<EmptyRequest, Unit> {
            repo.apiClient.api.updatePasscode(accessToken, user.uuid, NewPasscodeData(id, false, GrantCode(grant)))
        }
    }

    /** Sends the confirming entry, which changes the passcode. */
    override suspend fun fetch(id: String): WalletResult<EmptyRequest> {
        val grant = grant
            ?: throw IllegalArgumentException("should parse argument first to get grant")
        return requestResult<EmptyRequest, Unit> {
            repo.apiClient.api.updatePasscode(accessToken, user.uuid, NewPasscodeData(id, true, GrantCode(grant)))
        }
    }

    override fun getCached(id: String?): PasscodeRequest =
        PasscodeErrorCode.values().find {
            it.name.equals(id, ignoreCase = true)
        }?.let {
            when (it) {
                PasscodeErrorCode.UserStatusIncorrect -> PasscodeRequest.UserStatusIncorrect
                PasscodeErrorCode.PasscodeIncorrect -> PasscodeRequest.PasscodeIncorrect
                PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeRequest.PasscodeConfirmedIncorrect
                PasscodeErrorCode.PasscodeInvalid -> PasscodeRequest.PasscodeInvalid
                else -> PasscodeRequest.UncaughtError
            }
        } ?: PasscodeRequest.UncaughtError

    override fun restoreState(state: Bundle) {
        // A Bundle without "grantCode" throws, leaving grant unset.
        grant = state.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }
}
