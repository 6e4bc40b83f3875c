package com.garravio.sdk.wallet

/**
 * Error codes of the wallet server that concern the whole session rather than one request; an
 * error body with one of these is a shared failure, which every wallet screen handles the same
 * way. They are matched by name to the body's "errorCode", ignoring case.
 */
enum class ErrorCode {
    TokenUnauthorized,
    TokenAbandoned,
    DuplicatedLoginDetected;

    companion object {
        /**
         * The code with that name, ignoring case; null or any other code gives null.
         */
        fun from(code: String?): ErrorCode? =
            code?.let { c -> values().firstOrNull { it.name.equals(c, ignoreCase = true) } }
    }
}
