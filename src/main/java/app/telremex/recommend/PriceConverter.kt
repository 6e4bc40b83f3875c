/*
 * Parses a price string, dividing it by the switch currency's exchange rate when that currency is
 * not the primary one.
 */
package app.telremex.recommend

import android.content.Context
import app.localization.LocaleCurrencyHelper
import app.resources.ResourceProviderHolder
import app.settings.LanguageSettings
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

object PriceConverter {
    fun convertPrice(price: String): Double? {
        val context: Context = ResourceProviderHolder.getInstance().provider.context
        val languageSettings = LanguageSettings(context)
        return when {
            // Non-numeric text throws here, while the else branch returns null for it. For
            // example, "300" at rate 30 gives 10.0, rounded half-up to 16 significant digits.
            !LocaleCurrencyHelper.isPrimaryCurrency(languageSettings) && price.isNotEmpty() -> {
                val switchRate = LocaleCurrencyHelper.getExchangeRate(languageSettings, languageSettings.switchCurrency)
                BigDecimal.valueOf(price.toDouble())
                    .divide(switchRate, MathContext(MathContext.DECIMAL64.precision, RoundingMode.HALF_UP)).toDouble()
            }
            else -> price.toDoubleOrNull()
        }
    }
}
