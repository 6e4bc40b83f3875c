// Stand-in for com.google.android.gms.wallet.TransactionInfo (play-services-wallet, not served).
package com.google.android.gms.wallet

/**
 * Holds only the price status, total price and currency; the library's TransactionInfo also
 * carries a country code.
 */
class TransactionInfo private constructor() {
    var totalPriceStatus: Int = 0
        private set
    var totalPrice: String? = null
        private set
    var currencyCode: String? = null
        private set

    class Builder internal constructor() {
        private val info = TransactionInfo()

        fun setTotalPriceStatus(totalPriceStatus: Int): Builder = apply { info.totalPriceStatus = totalPriceStatus }

        fun setTotalPrice(totalPrice: String): Builder = apply { info.totalPrice = totalPrice }

        fun setCurrencyCode(currencyCode: String): Builder = apply { info.currencyCode = currencyCode }

        fun build(): TransactionInfo = info
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
