package app.wallet.ui

/**
 * Error codes the wallet server sends for passcode requests; matched by name, ignoring case.
 */
enum class PasscodeErrorCode {
    UserStatusIncorrect,
    PasscodeIncorrect,
    PasscodeConfirmedIncorrect,
    PasscodeInvalid
}
