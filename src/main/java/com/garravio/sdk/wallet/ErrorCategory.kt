package com.garravio.sdk.wallet

/**
 * Errors raised by the stored value screen; WalletErrorDialogHandler shows one dialog for each.
 * SystemError is what a server error code names when the server itself failed.
 */
enum class ErrorCategory {
    CodeExpired,
    QRCodeError,
    TransactionVerifyError,
    FeatureError,
    MethodError,
    SystemTempError,
    SystemFatalError,
    SystemError;

    companion object {
        /**
         * The category with that name, ignoring case; null or an unknown code gives null.
         */
        fun from(code: String?): ErrorCategory? =
            code?.let { c -> values().firstOrNull { it.name.equals(c, ignoreCase = true) } }
    }
}
