package com.garravio.sdk.wallet

/**
 * Errors and pending outcomes of the confirm-to-pay flow; ConfirmToPayFragment shows one dialog or
 * result for each.
 */
enum class ConfirmToPayErrorType {
    TransactionExist,
    GrantIncorrect,
    InvalidNumberOfInstallments,
    NumberOfInstallmentsNotSupport,
    MethodNotFound,
    PendingStatusSuccess,
    PendingStatusFail,
    PendingStatusTimeout,
    Timeout,
    SystemFatalError,
    SystemError
}
