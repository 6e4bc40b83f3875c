package com.garravio.sdk.wallet

/**
 * State of the wallet account, as the server sends it in the user's "status"; it decides the
 * first wallet screen.
 */
enum class UserStatus {
    VerificationRequired,
    ActivationRequired,
    Active,
    Restricted;

    companion object {
        /**
         * The status with that name, ignoring case; null or an unknown status gives null.
         */
        fun from(value: String?): UserStatus? =
            value?.let { v -> values().firstOrNull { it.name.equals(v, ignoreCase = true) } }
    }
}
