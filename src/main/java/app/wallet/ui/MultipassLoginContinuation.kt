/*
 * Logs in with the wallet id as the username, passing the inverse of logout as the login flag, and
 * routes the result through handleResult, which applies the Multipass data on success.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardViewModel
import com.garravio.sdk.wallet.LoginData
import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.requestResultFallback

/** Log in using Multipass credentials. */
internal suspend fun CreditCardViewModel.multipassLogin(logout: Boolean) {
    loadingData.value = true
    val username = initialParams.walletId
    val result =
        requestResultFallback<MultipassData, MultipassData> { repository.apiClient.api.multipassLogin(LoginData(username, !logout)) }
    // Error strings are matched to ErrorKind names case-insensitively; anything except
    // LoginVerificationRequired, including unknown names, becomes SystemError.
    handleResult(result, errorType = { error ->
        val code = ErrorKind.entries.firstOrNull { it.name.equals(error, ignoreCase = true) }
            ?: ErrorKind.SystemError
        when (code) {
            ErrorKind.LoginVerificationRequired -> ErrorKind.LoginVerificationRequired
            else -> ErrorKind.SystemError
        }
    }, onSuccess = { applyMultipass(it) })
}
