/*
 * Keeps one process-wide LanguageSettings and turns BigDecimal amounts into FormattedPrice values,
 * either in the switch currency at its exchange rate or in the base currency at rate one. init
 * must run before any other companion call, because getInstance throws IllegalStateException until
 * it has. A later init replaces the settings that every following call reads. normalizePriceText
 * reuses createPriceFormat to rewrite amounts inside existing text.
 */
package app.price

import app.localization.LocaleCurrencyHelper
import app.settings.LanguageSettings
import java.math.BigDecimal

class PriceFormatHelper(val config: LanguageSettings) {

    companion object {

        /* Singleton */
        private var instance: PriceFormatHelper? = null

        fun getInstance(): PriceFormatHelper =
            checkNotNull(instance) {
                "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
            }

        /**
         * This is the rate for the currency the user switched to, and it is passed to
         * FormattedPrice along with the raw amount.
         */
        private fun findRateWith(config: LanguageSettings): BigDecimal =
            LocaleCurrencyHelper.getExchangeRate(config, config.switchCurrency)

        @JvmStatic
        fun getCurrencySymbol(): String =
            CurrencyFormat(
                LocaleCurrencyHelper.findCurrencyOrDefault(getInstance().config.switchCurrency)
            ).currencySymbol

        /**
         * @param decimal
         * if null, will use 0
         */
        @JvmStatic
        fun createPriceFormat(decimal: BigDecimal?): FormattedPrice {
            val config = getInstance().config
            val exchangeRate = findRateWith(config)
            val selectedCurrency = LocaleCurrencyHelper.findCurrencyOrDefault(config.switchCurrency)
            return FormattedPrice(CurrencyFormat(selectedCurrency), decimal ?: BigDecimal.ZERO, exchangeRate)
        }

        @JvmStatic
        fun createPriceFormatWithoutRate(decimal: BigDecimal?): FormattedPrice {
            val config = getInstance().config
            // Uses the base currency and a rate of one, unlike createPriceFormat, which uses the
            // switch currency and its looked-up rate.
            val selectedCurrency = LocaleCurrencyHelper.findCurrencyOrDefault(config.baseCurrency)
            val exchangeRate = BigDecimal.ONE
            return FormattedPrice(
                CurrencyFormat(selectedCurrency),
                decimal ?: BigDecimal.ZERO,
                exchangeRate
            )
        }

        @JvmStatic
        fun normalizePriceText(source: String?): String {
            return if (source.isNullOrEmpty()) {
                ""
            } else {
                try {
                    // Matches an NT$, RM or HK$ prefix followed by an amount that ends in a digit.
                    // For example, "NT$1,200" gives group 2 "1,200", then 1200.0, which is
                    // re-rendered in the switch currency. A malformed amount such as "1.2.3"
                    // throws, and the whole text becomes empty.
                    source.replace("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])".toRegex()) { matchResult ->
                        val price = matchResult.groupValues[2].replace(",", "").toDouble()
                        createPriceFormat(BigDecimal.valueOf(price)).apply {
                            useMinusPrefix = true
                        }.toString()
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ""
                }
            }
        }

        @JvmStatic
        fun init(config: LanguageSettings) {
            instance = PriceFormatHelper(config)
        }
    }
}
