package com.garravio.sdk.wallet

/**
 * Error codes the wallet server sends in an error body that the recommendation requests react to.
 */
enum class ServerErrorCode {
    TransactionTypeUnsupported;

    companion object {
        /** The code with that name, ignoring case; null or any other code gives null. */
        fun fromCode(code: String?): ServerErrorCode? =
            code?.let { c -> entries.firstOrNull { it.name.equals(c, ignoreCase = true) } }
    }
}
