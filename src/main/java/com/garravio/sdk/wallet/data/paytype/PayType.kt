package com.garravio.sdk.wallet.data.paytype

/**
 * Wallet payment methods; the server sends the name in "payType".
 */
enum class PayType {
    StoredValue,
    CreditCard;

    companion object {
        /**
         * Matches the server's payType to a name, ignoring case; null or an unknown value gives null.
         */
        fun from(value: String?): PayType? =
            value?.let { v -> values().firstOrNull { it.name.equals(v, ignoreCase = true) } }
    }
}
