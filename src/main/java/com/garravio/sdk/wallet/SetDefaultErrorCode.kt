package com.garravio.sdk.wallet

/**
 * Error codes the wallet server sends when setting the default card fails; matched by name,
 * ignoring case.
 */
enum class SetDefaultErrorCode {
    NotFound,
    TooManyRequest,
    SystemError
}
