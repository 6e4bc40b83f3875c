package com.garravio.sdk.wallet

/**
 * Currencies of wallet amounts, which the server sends in minor units with the ISO code.
 */
enum class Currency(
    val code: String,
    val label: String,
    val symbol: String,
    val numberOfDecimals: Int,
    val decimalSeparator: Char,
    val groupingSeparator: Char,
) {
    TWD(code = "TWD", label = "NT$", symbol = "NT$", numberOfDecimals = 0, decimalSeparator = '.', groupingSeparator = ',');

    companion object {
        /**
         * The currency with that ISO code, ignoring case; the wallet's own currency TWD when the
         * code is missing or unknown.
         */
        fun from(code: String?): Currency =
            values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: TWD
    }
}
