package com.garravio.sdk.wallet

/**
 * Errors of loading the wallet on the manage screen; only a fatal error is shown to the user.
 */
enum class ResultCode {
    SystemFatalError;

    companion object {
        /** The code with that name, ignoring case; null or any other code gives null. */
        fun from(code: String?): ResultCode? =
            code?.let { c -> entries.firstOrNull { it.name.equals(c, ignoreCase = true) } }
    }
}
