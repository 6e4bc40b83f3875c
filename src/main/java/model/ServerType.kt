package model

import com.torlanix.base.config.AppConfig

/**
 * The wallet server the SDK talks to: the production one, or the sandbox used by staging builds.
 */
enum class ServerType {
    Production,
    Sandbox;

    /**
     * Base URL of the wallet server: the app's api server (AppConfig.apiServer; staging builds and
     * the QA env dialog set their own), given a scheme when it has none and a trailing slash, as
     * WalletApiClient appends "api/wallet/" to it.
     */
    val domain: String
        get() {
            val server = AppConfig.apiServer
            val withScheme = if (server.contains("://")) server else "https://$server"
            return if (withScheme.endsWith("/")) withScheme else "$withScheme/"
        }
}
