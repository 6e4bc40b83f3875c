package com.garravio.sdk.wallet

/**
 * Errors of the credit card manage screen: listing, adding, deleting and setting the default card.
 */
enum class ErrorInfoType {
    SystemError,
    SystemTempError,
    SystemFatalError,
    MethodNotSupport,
    Reselect,
    SetDefaultFail
}
