package app.wallet.ui

/**
 * The domain argument is taken by the constructor but not kept as a property.
 */
class DomainConfig(domain: String)
