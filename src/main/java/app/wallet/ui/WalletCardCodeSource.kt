package app.wallet.ui

class WalletCardCodeSource(
    val repository: WalletRepo,
    val multipassToken: String
) : CodeSender {
    override suspend fun sendCode(username: String) =
        repository.requestResultFallback(multipassToken)

    /**
     * Only the two restriction codes get their own dialogs. Any other or unknown code maps to a
     * system error.
     */
    override fun createSession(code: String): ErrorDialogType =
        when (ActionCode.fromValue(code)) {
            ActionCode.VerifiedCodeRestricted -> ErrorDialogType.Restricted
            ActionCode.VerifiedCodeTempRestricted -> ErrorDialogType.TempRestricted
            else -> ErrorDialogType.SystemError
        }
}
