package com.garravio.sdk.wallet

/**
 * Status of a wallet transaction, as the server sends it in "status".
 */
enum class TransactionStatus {
    Pending,
    Success,
    PaymentSuccessful,
    Fail,
    Cancel;

    companion object {
        /**
         * The status with that name, ignoring case; null or an unknown status gives null.
         */
        fun from(value: String?): TransactionStatus? =
            value?.let { v -> values().firstOrNull { it.name.equals(v, ignoreCase = true) } }
    }
}
