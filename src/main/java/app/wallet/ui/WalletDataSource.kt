package app.wallet.ui

import android.os.Bundle

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletResult
import com.garravio.sdk.wallet.requestResult

// Passcode steps backed by [repo]; the grant code comes from the fragment arguments
class WalletDataSource(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : StateRepository<PasscodeRequest> {

    /**
     * Null until restoreState runs; fetch and refresh throw while it is unset.
     */
    private var grantCode: String? = null

    /**
     * Matches the code to an ErrorCode name ignoring case, so "passcodeinvalid" maps to
     * PasscodeInvalid.
     */
    override fun getCached(code: String?): PasscodeRequest {
        // Unknown codes are treated as a system error
        val errorCode = PasscodeErrorCode.values().firstOrNull { it.name.equals(code, ignoreCase = true) }
        // Known codes without a specific request, including SystemError, become UncaughtError.
        return when (errorCode) {
            PasscodeErrorCode.UserStatusIncorrect -> PasscodeRequest.UserStatusIncorrect
            PasscodeErrorCode.PasscodeInvalid -> PasscodeRequest.PasscodeInvalid
            PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeRequest.PasscodeConfirmedIncorrect
            else -> PasscodeRequest.UncaughtError
        }
    }

    /** Sends the confirming entry, which resets the passcode. */
    override suspend fun fetch(countryCode: String): WalletResult<EmptyRequest> {
        // restoreState must be called before fetch or refresh, or IllegalArgumentException is
        // thrown.
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return requestResult<EmptyRequest, Unit> {
            repo.apiClient.api.resetPasscode(accessToken, user.uuid, NewPasscodeData(countryCode, true, GrantCode(grant)))
        }
    }

    /** Checks the first entry of the new passcode against the grant. */
    override suspend fun refresh(countryCode: String): WalletResult<EmptyRequest> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return requestResult<EmptyRequest, Unit> {
            repo.apiClient.api.resetPasscode(accessToken, user.uuid, NewPasscodeData(countryCode, false, GrantCode(grant)))
        }
    }

    override fun restoreState(args: Bundle) {
        // A missing "grantCode" argument throws at once rather than failing later in fetch.
        grantCode = args.getString(/* key = */ "grantCode") ?: throw Exception("argument should have grant in it")
    }
}
