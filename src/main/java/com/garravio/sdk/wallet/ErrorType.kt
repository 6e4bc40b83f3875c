package com.garravio.sdk.wallet

/**
 * Errors raised by the pay-offline screen; ErrorDialogHandler shows one dialog for each.
 */
enum class ErrorType {
    EmptyCreditCard,
    CodeExpired,
    MethodError,
    QRCodeError,
    SystemTempError,
    SystemFatalError
}
