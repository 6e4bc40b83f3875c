package app.wallet.ui

/**
 * Entry point to the wallet server for one domain, publishable key and locale; the requests of the
 * wallet screens go through apiClient.
 */
class WalletRepo(
    domain: String,
    publishableKey: String,
    locale: String
) {
    val baseUrl: String = domain
    val apiClient: WalletApiClient = WalletApiClient(domain, publishableKey, locale)
}
