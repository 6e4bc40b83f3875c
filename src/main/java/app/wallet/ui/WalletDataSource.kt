package app.wallet.ui

import android.os.Bundle

import com.garravio.sdk.wallet.User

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
    override fun getCached(code: String): PasscodeRequest {
        // Unknown codes are treated as a system error
        val errorCode = ErrorCode.values().firstOrNull { it.name.equals(code, ignoreCase = true) } ?: ErrorCode.SystemError
        // Known codes without a specific request, including SystemError, become UncaughtError.
        return when (errorCode) {
            ErrorCode.UserStatusIncorrect -> PasscodeRequest.UserStatusIncorrect
            ErrorCode.PasscodeInvalid -> PasscodeRequest.PasscodeInvalid
            ErrorCode.PasscodeConfirmedIncorrect -> PasscodeRequest.PasscodeConfirmedIncorrect
            else -> PasscodeRequest.UncaughtError
        }
    }

    override suspend fun fetch(countryCode: String): ApiResult<*> {
        // restoreState must be called before fetch or refresh, or IllegalArgumentException is
        // thrown.
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return repo.fetchData(accessToken, user.uuid, countryCode, grant)
    }

    override suspend fun refresh(countryCode: String): ApiResult<*> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return repo.refreshData(accessToken, user.uuid, countryCode, grant)
    }

    override fun restoreState(args: Bundle) {
        // A missing "grantCode" argument throws at once rather than failing later in fetch.
        grantCode = args.getString(/* key = */ "grantCode") ?: throw Exception("argument should have grant in it")
    }
}
