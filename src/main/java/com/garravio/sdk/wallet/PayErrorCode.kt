package com.garravio.sdk.wallet

/**
 * Error codes the server sends when a payment is created; the server's errorCode is matched to a
 * name ignoring case, and a code with no match counts as SystemError.
 */
enum class PayErrorCode {
    TransactionExist,
    GrantIncorrect,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    SystemError
}
