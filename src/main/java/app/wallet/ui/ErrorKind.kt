package app.wallet.ui

/**
 * Errors of the wallet entry flow; WalletActivity shows the system error dialog or opens the
 * login verification dialog for them.
 */
enum class ErrorKind {
    LoginVerificationRequired,
    SystemTempError,
    SystemFatalError,
    SystemError
}
