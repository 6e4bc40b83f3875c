package com.garravio.sdk.wallet.data.paytype

/**
 * Where a stored value transaction happens: paid in store with a pay code, or online. The server
 * sends the name as the transaction's "channel"; the stored value screen shows one tab for each,
 * in this order.
 */
enum class TransactionType {
    Instore,
    Online;

    companion object {
        /**
         * The type with that name, ignoring case; null or an unknown channel gives null.
         */
        fun from(value: String?): TransactionType? =
            value?.let { v -> values().firstOrNull { it.name.equals(v, ignoreCase = true) } }
    }
}
