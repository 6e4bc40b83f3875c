package com.garravio.sdk.wallet

/**
 * The wallet screen to open first; landing is the value the "walletLanding" extra carries.
 */
enum class PayOfflineMethod {
    PayOffline,
    Check,
    StoredValue,
    Manage,
    ConfirmToPay,
    Settings;

    val landing: String
        get() = name

    companion object {
        /**
         * The method whose landing value this is; null or an unknown value gives null.
         */
        fun from(landing: String?): PayOfflineMethod? = values().firstOrNull { it.landing == landing }

        /**
         * The method a wallet URL names in its "walletLanding" query parameter; a URL that cannot
         * be parsed or names no known method gives null.
         */
        fun fromUrl(url: String): PayOfflineMethod? =
            runCatching { android.net.Uri.parse(url).getQueryParameter("walletLanding") }.getOrNull()?.let { from(it) }
    }
}
