package com.garravio.sdk.wallet

/**
 * Errors of adding a payment method that the add-card sheet shows a dialog for.
 */
enum class AddCardError {
    MethodNotSupported,
    SystemFatalError
}
