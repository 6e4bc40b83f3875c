/*
 * Calls the multipass login endpoint with the username and the keep-signed-in flag, and returns
 * its raw result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LoginData

class MultipassLoginJob(val repo: WalletRepo, val username: String, val keepSignedIn: Boolean) {
    suspend operator fun invoke(): Any? {
        return repo.apiClient.api.multipassLogin(LoginData(username, keepSignedIn))
    }
}
