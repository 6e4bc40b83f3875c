package com.garravio.sdk.wallet

/**
 * Card brands the wallet accepts; the server sends the name in "cardBrand".
 */
enum class CardNetwork {
    Visa,
    MasterCard,
    JCB,
    UnionPay;

    companion object {
        /**
         * The brand with that name, ignoring case; null or an unknown brand gives null.
         */
        fun from(value: String?): CardNetwork? =
            value?.let { v -> values().firstOrNull { it.name.equals(v, ignoreCase = true) } }
    }
}
