package app.wallet.ui

/**
 * Error codes of a pay code request that the pay screens handle on their own; they are matched by
 * name to the error body's code, ignoring case. GrantIncorrect: the order grant is no longer valid,
 * so a new payment URL is needed. AccountWrong: the chosen payment method can't be used.
 */
enum class PayOfflineError {
    GrantIncorrect,
    AccountWrong
}
