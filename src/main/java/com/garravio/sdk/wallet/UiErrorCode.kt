package com.garravio.sdk.wallet

/**
 * Errors of the passcode entry screen; server error codes map to these by name, ignoring case, and
 * any other code is a SystemError.
 */
enum class UiErrorCode {
    UserStatusIncorrect,
    PasscodeRestricted,
    UserPasscodeIncorrect,
    SystemError;

    companion object {
        fun from(code: String?): UiErrorCode =
            entries.firstOrNull { it.name.equals(code, ignoreCase = true) } ?: SystemError
    }
}
