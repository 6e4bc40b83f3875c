package com.torlanix.data.model.px

/**
 * Return codes of RapidCheckout/Send (the quick checkout payment request): API0009 carries the
 * payment URL, the API700x codes are the checkout failures the popup handles; any other code is
 * Unknown.
 */
enum class MelnoLorPaymentReturnCode {
    API0009,
    API7001,
    API7002,
    API7003,
    API7004,
    Unknown;

    companion object {
        /** A null or unlisted code gives Unknown. */
        @JvmStatic
        fun from(code: String?): MelnoLorPaymentReturnCode =
            entries.firstOrNull { it != Unknown && it.name == code } ?: Unknown
    }
}
