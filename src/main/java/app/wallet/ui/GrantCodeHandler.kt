package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestResult

class GrantCodeHandler(
    val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : StateRepository {
    /**
     * Stays null until restoreState runs; refresh and fetch throw until then.
     */
    private var grant: String? = null
    override suspend fun refresh(id: String): PasscodeEnterUpdateResponse? {
        // Reads the property into a local so the non-null value is used for the whole call.
        val grant = grant
            ?: throw IllegalArgumentException("should parse argument first to get grant")
        return requestResult<PasscodeEnterUpdateResponse?>(
            UpdatePasscodeCoroutine(
                repo,
                accessToken,
                user.uuid,
                id,
                grant,
                null
            )
        )
    }

    override suspend fun fetch(id: String): PasscodeUpdateResponse? {
        val grant = grant
            ?: throw IllegalArgumentException("should parse argument first to get grant")
        return requestResult<PasscodeUpdateResponse?>(
            FetchPasscodeCoroutine(
                repo,
                accessToken,
                user.uuid,
                id,
                grant,
                null
            )
        )
    }

    /**
     * Matches the id against PasscodeErrorCode names ignoring case; unknown ids and unmapped codes
     * both give UncaughtError.
     */
    override fun getCached(id: String): PasscodeErrorType =
        PasscodeErrorCode.values().find {
            it.name.equals(id, ignoreCase = true)
        }?.let {
            when (it) {
                PasscodeErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
                PasscodeErrorCode.PasscodeIncorrect -> PasscodeErrorType.PasscodeIncorrect
                PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
                PasscodeErrorCode.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
                else -> PasscodeErrorType.UncaughtError
            }
        } ?: PasscodeErrorType.UncaughtError

    override fun restoreState(state: Bundle) {
        // The bundle must hold "grantCode"; without it this throws and grant keeps its previous
        // value.
        grant = state.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }
}
