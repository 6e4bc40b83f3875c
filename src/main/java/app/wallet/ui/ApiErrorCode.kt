package app.wallet.ui

/**
 * Error codes the wallet server gives for verification requests, matched by name to the body's
 * "errorCode", ignoring case; an unknown code is SystemError.
 */
enum class ApiErrorCode {
    ChannelInvalid,
    ChannelIncorrect,
    TypeIncorrect,
    UserStatusIncorrect,
    VerifiedCodeIncorrect,
    VerifiedCodeInvalid,
    VerifiedCodeRestricted,
    VerifiedCodeTempRestricted,
    ConsecutiveLoginAttemptFail,
    SystemError;

    companion object {
        fun from(code: String?): ApiErrorCode =
            code?.let { c -> values().firstOrNull { it.name.equals(c, ignoreCase = true) } } ?: SystemError

        fun parse(code: String?): ApiErrorCode = from(code)

        fun fromString(code: String?): ApiErrorCode = from(code)
    }
}
