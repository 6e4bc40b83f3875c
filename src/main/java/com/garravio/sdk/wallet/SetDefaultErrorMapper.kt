/*
 * Maps an error string to an ErrorInfoType by enum name, ignoring case; "notfound" gives
 * SetDefaultFail, and unknown names give SystemFatalError.
 */
package com.garravio.sdk.wallet

object SetDefaultErrorMapper : (String) -> ErrorInfoType {
    override fun invoke(error: String): ErrorInfoType {
        return when (SetDefaultErrorCode.values().find { it.name.equals(error, true) } ?: SetDefaultErrorCode.SystemError) {
            SetDefaultErrorCode.NotFound -> ErrorInfoType.SetDefaultFail
            SetDefaultErrorCode.TooManyRequest -> ErrorInfoType.Reselect
            else -> ErrorInfoType.SystemFatalError
        }
    }
}
