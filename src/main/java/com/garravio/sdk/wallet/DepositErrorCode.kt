package com.garravio.sdk.wallet

/**
 * Error codes the server sends when a stored value deposit is confirmed; the server's errorCode is
 * matched to a name ignoring case, and a code with no match counts as SystemError.
 */
enum class DepositErrorCode {
    GrantIncorrect,
    DepositLessThanLowerLimit,
    DepositMoreThanUpperLimit,
    DepositMoreThanTotalLimit,
    InternalError,
    AccountBalanceIsNull,
    SystemError
}
