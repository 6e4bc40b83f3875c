package com.garravio.sdk.wallet

/**
 * Outcome the wallet screens hand back to the host app when they finish; the name travels in the
 * "walletResultCode" extra.
 */
enum class DialogErrorType {
    Success,
    Cancel,
    InitialFail,
    SystemError,
    UserActive,
    UserNotActive,
    DuplicatedLogin,
    Redirect,
    PayResultSuccess,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    IllegalUser,
    TokenUnauthorized,
    TokenAbandoned
}
