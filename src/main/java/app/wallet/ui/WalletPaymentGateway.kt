package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestResult

class WalletPaymentGateway(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User,
) : CodeSender {
    override suspend fun sendCode(value: String): Result<Unit> = requestResult(
        RequestCodeAction(repo, accessToken, user.uuid, value)
    )

    /**
     * Name match ignores case, so "channelinvalid" maps to ChannelInvalid.
     */
    override fun codeErrorData(value: String): ErrorDialogType {
        // Unknown codes are treated as a generic system error
        val error = ErrorCode.values().firstOrNull { it.name.equals(value, ignoreCase = true) }
            ?: ErrorCode.SystemError
        // Channel and type errors are fatal; restriction errors keep separate dialogs so temporary
        // and permanent limits read differently.
        return when (error) {
            ErrorCode.ChannelInvalid,
            ErrorCode.ChannelIncorrect,
            ErrorCode.TypeIncorrect
            ,-> ErrorDialogType.SystemFatalError

            ErrorCode.UserStatusIncorrect -> ErrorDialogType.UserStatusIncorrect
            ErrorCode.VerifiedCodeRestricted -> ErrorDialogType.Restricted
            ErrorCode.VerifiedCodeTempRestricted -> ErrorDialogType.TempRestricted
            else -> ErrorDialogType.SystemError
        }
    }

}
