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
    }
}
