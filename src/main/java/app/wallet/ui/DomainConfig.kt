package app.wallet.ui

/**
 * Base URL of the wallet web pages for one domain.
 */
class DomainConfig(domain: String) {
    val baseUrl: String = domain
}
