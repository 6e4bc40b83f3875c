/*
 * Named outcomes: redirect, duplicated login, and four payment results (fail, error, timeout,
 * success).
 */
package app.wallet

enum class WalletRedirectResult {
    Redirect,
    DuplicatedLogin,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess;

    companion object
}
