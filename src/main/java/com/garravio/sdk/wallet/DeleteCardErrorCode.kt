package com.garravio.sdk.wallet

/**
 * Error codes the wallet server sends when deleting a card fails; matched by name, ignoring case.
 */
enum class DeleteCardErrorCode {
    RevokeCoBrandCardBindFail,
    GrantIncorrect,
    NotFound,
    SystemError
}
