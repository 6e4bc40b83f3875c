/*
 * Fetches settings by suspending on the repository's API client and returns the call's result as
 * is.
 */
package app.wallet.ui

suspend fun getSettings(repo: WalletRepo) =
    repo.apiClient.api.getSettings()
