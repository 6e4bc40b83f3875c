package com.garravio.sdk.wallet

object SetDefaultErrorMapper : (String) -> SetDefaultResult {
    override fun invoke(error: String): SetDefaultResult {
        // Matches enum names ignoring case. Unknown error strings fall back to SystemError, which
        // maps to SystemFatalError.
        return when (FunctionInvoker.values().find { it.name.equals(error, true) } ?: FunctionInvoker.SystemError) {
            FunctionInvoker.NotFound -> SetDefaultResult.SetDefaultFail
            FunctionInvoker.TooManyRequest -> SetDefaultResult.Reselect
            else -> SetDefaultResult.SystemFatalError
        }
    }
}
