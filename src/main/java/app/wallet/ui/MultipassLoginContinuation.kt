package app.wallet.ui

import com.garravio.sdk.wallet.WalletActivityViewModel
import com.garravio.sdk.wallet.requestResultFallback

/** Log in using Multipass credentials. */
internal suspend fun WalletActivityViewModel.multipassLogin(logout: Boolean) {
    loadingData.value = true
    val username = initialParams.username
    // Passing the negated logout flag to the repository call.
    val result =
        requestResultFallback { repository.multipassLogin(username, !logout) }
    // Unknown error names fall back to a system error; only verification-required maps
    // differently.
    handleResult(result, parseError = { error ->
        val code = PasscodeRequest.entries.firstOrNull { it.name.equals(error, ignoreCase = true) }
            ?: PasscodeRequest.SystemError
        when (code) {
            PasscodeRequest.LoginVerificationRequired -> ErrorKind.LoginVerificationRequired
            else -> ErrorKind.SystemError
        }
    }, onSuccess = { applyMultipass(it) })
}
